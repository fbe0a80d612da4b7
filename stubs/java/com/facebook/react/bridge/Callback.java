// Stand-in for React Native's Callback: react-android's bridge needs Android-only native libraries.
package com.facebook.react.bridge;

public interface Callback {
  void invoke(Object... args);
}
