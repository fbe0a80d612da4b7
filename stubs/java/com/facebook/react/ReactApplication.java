// Stand-in for React Native's ReactApplication: react-android's bridge needs Android-only native libraries.
package com.facebook.react;

public interface ReactApplication {
  ReactNativeHost getReactNativeHost();
}
