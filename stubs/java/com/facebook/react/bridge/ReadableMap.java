// Stand-in for React Native's ReadableMap: react-android's bridge needs Android-only native libraries.
package com.facebook.react.bridge;

import java.util.HashMap;

public interface ReadableMap {
  boolean hasKey(String name);

  double getDouble(String name);

  int getInt(String name);

  String getString(String name);

  ReadableArray getArray(String name);

  ReadableMap getMap(String name);

  HashMap<String, Object> toHashMap();
}
