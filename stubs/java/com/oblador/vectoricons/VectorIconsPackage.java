// Stand-in for react-native-vector-icons, an npm-only React Native package not to be had here: it registers nothing.
package com.oblador.vectoricons;

public class VectorIconsPackage extends standin.EmptyReactPackage {
}
