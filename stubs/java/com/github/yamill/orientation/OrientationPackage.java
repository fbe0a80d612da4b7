// Stand-in for react-native-orientation, an npm-only React Native package not to be had here: it registers nothing.
package com.github.yamill.orientation;

public class OrientationPackage extends standin.EmptyReactPackage {
}
