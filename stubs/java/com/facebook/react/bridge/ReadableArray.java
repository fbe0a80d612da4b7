// Stand-in for React Native's ReadableArray: react-android's bridge needs Android-only native libraries.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {
  int size();

  String getString(int index);

  ReadableMap getMap(int index);

  ArrayList<Object> toArrayList();
}
