// Stand-in for React Native's ReactMarkerConstants: react-android's bridge needs Android-only native libraries.
package com.facebook.react.bridge;

public enum ReactMarkerConstants {
  CHANGE_THREAD_PRIORITY
}
