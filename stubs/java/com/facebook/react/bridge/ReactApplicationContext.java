// Stand-in for React Native's ReactApplicationContext: react-android's bridge needs Android-only native libraries.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
  public ReactApplicationContext(Context context) {
    super(context.getApplicationContext());
  }
}
