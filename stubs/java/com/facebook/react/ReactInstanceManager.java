// Stand-in for React Native's ReactInstanceManager: it builds the React context from the packages as
// the real one does, but starts no JS engine, whose native libraries exist only on Android.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
  private final Context mApplicationContext;
  private final List<ReactPackage> mPackages;
  private final List<ViewManager> mViewManagers = new ArrayList<>();
  private ReactApplicationContext mCurrentReactContext;

  ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
    mApplicationContext = applicationContext;
    mPackages = packages;
  }

  /** Once: the context, every package's native modules and view managers, then the JS thread; at once, as no bundle loads. */
  public synchronized void createReactContextInBackground() {
    if (mCurrentReactContext != null) {
      return;
    }
    ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
    List<NativeModule> modules = new ArrayList<>();
    for (ReactPackage reactPackage : mPackages) {
      modules.addAll(reactPackage.createNativeModules(reactContext));
      mViewManagers.addAll(reactPackage.createViewManagers(reactContext));
    }
    reactContext.initializeWithInstance(modules);
    mCurrentReactContext = reactContext;
    reactContext.runOnJSQueueThread(() -> ReactMarker.logMarker(ReactMarkerConstants.CHANGE_THREAD_PRIORITY));
  }

  public ReactApplicationContext getCurrentReactContext() {
    return mCurrentReactContext;
  }

  /**
   * The argument is ignored, and the list comes back empty until createReactContextInBackground
   * fills it. React Native instead builds the view managers from the packages on first call.
   */
  public List<ViewManager> getOrCreateViewManagers(ReactApplicationContext reactContext) {
    return mViewManagers;
  }
}
