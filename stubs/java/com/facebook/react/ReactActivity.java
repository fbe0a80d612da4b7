// Stand-in for React Native's ReactActivity: the real one loads the bridge's Android-only native
// libraries in onCreate. This one has the app's ReactNativeHost build the React context and shows an
// empty root view, as no JS runs here.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

public abstract class ReactActivity extends Activity implements PermissionAwareActivity {
  private PermissionListener mPermissionListener;

  protected String getMainComponentName() {
    return null;
  }

  protected final ReactInstanceManager getReactInstanceManager() {
    return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getReactInstanceManager().createReactContextInBackground();
    Log.i("ReactNative", "Root view for \"" + getMainComponentName() + "\"");
    setContentView(new FrameLayout(this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Unlike React Native, which resumes through ReactInstanceManager, this calls the context
    // directly. The context exists by now because createReactContextInBackground here builds it
    // before onCreate returns.
    getReactInstanceManager().getCurrentReactContext().onHostResume(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    getReactInstanceManager().getCurrentReactContext().onHostDestroy(this);
  }

  @Override
  public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
    mPermissionListener = listener;
    requestPermissions(permissions, requestCode);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (mPermissionListener != null
        && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
      mPermissionListener = null;
    }
  }
}
