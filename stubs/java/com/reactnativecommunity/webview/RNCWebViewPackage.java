// Stand-in for react-native-webview, an npm-only React Native package not to be had here: it registers nothing.
package com.reactnativecommunity.webview;

public class RNCWebViewPackage extends standin.EmptyReactPackage {
}
