// Stand-in for react-native-i18n, an npm-only React Native package not to be had here: it registers nothing.
package com.AlexanderZaytsev.RNI18n;

public class RNI18nPackage extends standin.EmptyReactPackage {
}
