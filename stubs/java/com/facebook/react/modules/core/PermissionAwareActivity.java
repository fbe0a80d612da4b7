// Stand-in for React Native's PermissionAwareActivity: react-android's bridge needs Android-only native libraries.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
  void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
