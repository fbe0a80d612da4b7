// Stand-in for React Native's ReactContext: the real one reaches the JS engine through Android-only
// native libraries. Here the JS queue is a plain thread, and JS modules log what they are handed, as
// no JS listens.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReactContext extends ContextWrapper {
  private Handler mJSQueue;
  private final JavaScriptContextHolder mJavaScriptContextHolder = new JavaScriptContextHolder();
  private List<NativeModule> mNativeModules = Collections.emptyList();
  private Activity mCurrentActivity;

  public ReactContext(Context base) {
    super(base);
  }

  public void initializeWithInstance(List<NativeModule> nativeModules) {
    mNativeModules = nativeModules;
  }

  public List<NativeModule> getNativeModules() {
    return mNativeModules;
  }

  public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
    for (NativeModule module : mNativeModules) {
      if (nativeModuleInterface.isInstance(module)) {
        return nativeModuleInterface.cast(module);
      }
    }
    return null;
  }

  public <T> T getJSModule(Class<T> jsInterface) {
    return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          Log.i("ReactNativeJS", jsInterface.getSimpleName() + "." + method.getName() + " " + Arrays.toString(args));
          return null;
        }));
  }

  public JavaScriptContextHolder getJavaScriptContextHolder() {
    return mJavaScriptContextHolder;
  }

  public Activity getCurrentActivity() {
    return mCurrentActivity;
  }

  public void onHostResume(Activity activity) {
    // This only records the activity. React Native's ReactContext also calls its
    // LifecycleEventListeners here, and this stub keeps no such listeners.
    mCurrentActivity = activity;
  }

  public void onHostDestroy(Activity activity) {
    if (mCurrentActivity == activity) {
      mCurrentActivity = null;
    }
  }

  public void runOnJSQueueThread(Runnable runnable) {
    synchronized (this) {
      if (mJSQueue == null) {
        HandlerThread thread = new HandlerThread("mqt_js");
        thread.start();
        mJSQueue = new Handler(thread.getLooper());
      }
    }
    mJSQueue.post(runnable);
  }

  public void runOnUiQueueThread(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
