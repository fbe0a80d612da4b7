// Stand-in for React Native's JavaOnlyArray, the list-backed WritableArray that stands for the native one here.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class JavaOnlyArray implements WritableArray {
  private final ArrayList<Object> mBackingList = new ArrayList<>();

  /** A nested map or array as plain Java collections, as toHashMap and toArrayList give them. */
  static Object toJava(Object value) {
    if (value instanceof ReadableMap) {
      return ((ReadableMap) value).toHashMap();
    }
    return value instanceof ReadableArray ? ((ReadableArray) value).toArrayList() : value;
  }

  @Override
  public int size() {
    return mBackingList.size();
  }

  @Override
  public String getString(int index) {
    return (String) mBackingList.get(index);
  }

  @Override
  public ReadableMap getMap(int index) {
    return (ReadableMap) mBackingList.get(index);
  }

  @Override
  public ArrayList<Object> toArrayList() {
    ArrayList<Object> arrayList = new ArrayList<>();
    for (Object value : mBackingList) {
      arrayList.add(toJava(value));
    }
    return arrayList;
  }

  @Override
  public void pushNull() {
    mBackingList.add(null);
  }

  @Override
  public void pushBoolean(boolean value) {
    mBackingList.add(value);
  }

  @Override
  public void pushDouble(double value) {
    mBackingList.add(value);
  }

  @Override
  public void pushInt(int value) {
    // The int is stored as an Integer here, while React Native's JavaOnlyArray stores it as a
    // Double, so toArrayList gives back a different type.
    mBackingList.add(value);
  }

  @Override
  public void pushString(String value) {
    mBackingList.add(value);
  }

  @Override
  public void pushArray(ReadableArray array) {
    mBackingList.add(array);
  }

  @Override
  public void pushMap(ReadableMap map) {
    mBackingList.add(map);
  }

  @Override
  public String toString() {
    return mBackingList.toString();
  }
}
