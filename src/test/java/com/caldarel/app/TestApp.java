/*
 * Shared helpers for the Robolectric tests: the launcher intent of com.caldarel.app, a fully
 * set-up MainActivity for any intent, the application's React instance manager, a bounded wait
 * that pumps the main looper, and a Promise that records answers.
 */
package com.caldarel.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Promise;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as Android does and reaches what its React host created. */
public final class TestApp {
  public static Intent launcher() {
    return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.caldarel.app");
  }

  public static ActivityController<MainActivity> start(Intent intent) {
    return Robolectric.buildActivity(MainActivity.class, intent).setup();
  }

  public static ReactInstanceManager host() {
    return ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
  }

  /** Runs the main looper until done holds, while the app's own threads work. */
  public static void idleUntil(BooleanSupplier done) throws InterruptedException {
    // It runs at most 500 rounds of 10 ms, about five seconds, then returns whether or not done
    // holds, so callers must assert afterwards.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      // idle runs whatever background threads have posted to the main thread in the meantime.
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** A promise as the bridge hands one to a module; it keeps what the module answers. */
  public static class TestPromise implements Promise {
    public Object value;
    /**
     * Counts resolve calls, so a test can see whether an answer came exactly once or not yet.
     */
    public int resolved;

    @Override
    public void resolve(Object value) {
      this.value = value;
      resolved++;
    }

    @Override
    public void reject(String code, String message) {
      // A rejection stores code and message as one string and leaves resolved unchanged.
      value = code + ": " + message;
    }
  }
}
