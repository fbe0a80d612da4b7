// Stand-in for react-native-camera, an npm-only React Native package not to be had here: it registers nothing.
package org.reactnative.camera;

public class RNCameraPackage extends standin.EmptyReactPackage {
}
