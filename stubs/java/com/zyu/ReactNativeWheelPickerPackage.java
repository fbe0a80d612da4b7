// Stand-in for react-native-wheel-picker, an npm-only React Native package not to be had here: it registers nothing.
package com.zyu;

public class ReactNativeWheelPickerPackage extends standin.EmptyReactPackage {
}
