// Stand-in for React Native's Promise: react-android's bridge needs Android-only native libraries.
package com.facebook.react.bridge;

public interface Promise {
  void resolve(Object value);

  void reject(String code, String message);
}
