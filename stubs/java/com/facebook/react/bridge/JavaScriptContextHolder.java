// Stand-in for React Native's JavaScriptContextHolder: no JS engine runs here, so the context pointer is 0.
package com.facebook.react.bridge;

public class JavaScriptContextHolder {
  public long get() {
    return 0;
  }
}
