// Stand-in for react-native-sound, an npm-only React Native package not to be had here: it registers nothing.
package com.zmxv.RNSound;

public class RNSoundPackage extends standin.EmptyReactPackage {
}
