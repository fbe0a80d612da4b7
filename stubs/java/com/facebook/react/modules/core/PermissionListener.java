// Stand-in for React Native's PermissionListener: react-android's bridge needs Android-only native libraries.
package com.facebook.react.modules.core;

public interface PermissionListener {
  boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
