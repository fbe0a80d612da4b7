// Stand-in for React Native's Arguments: the native maps and arrays need Android-only libraries, so these are Java-backed.
package com.facebook.react.bridge;

public class Arguments {
  public static WritableMap createMap() {
    return new JavaOnlyMap();
  }

  public static WritableArray createArray() {
    return new JavaOnlyArray();
  }
}
