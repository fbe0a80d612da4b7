/*
 * Launches the app the way the launcher does and prints the native modules and view managers its
 * React context holds. It then saves two screenshots: one while the welcome image covers the
 * window, and one after the main looper has run for the welcome time. The PNG files go under
 * target/, and opening them fails if that directory does not exist.
 */
package com.caldarel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ViewManager;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The README's start command: the app as Android starts it from the launcher, in Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The launch intent comes from the manifest, so this starts the declared launcher activity.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    ReactInstanceManager manager = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager();
    for (NativeModule module : manager.getCurrentReactContext().getNativeModules()) {
      System.out.println("native module: " + module.getName());
    }
    // getOrCreateViewManagers builds the managers on its first call, so this also runs every
    // package's createViewManagers.
    for (ViewManager viewManager : manager.getOrCreateViewManagers(manager.getCurrentReactContext())) {
      System.out.println("view manager: " + viewManager.getName());
    }
    screenshot(activity, "target/start-welcome.png");
    // Idling for exactly the welcome time lets the scheduled removal of the image run before the
    // second shot.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(activity.getWelcomeTimeAppKey()));
    screenshot(activity, "target/start-app.png");
  }

  private static void screenshot(MainActivity activity, String path) throws Exception {
    View root = activity.getWindow().getDecorView();
    // setup() has laid out the decor view; a width or height of zero would make createBitmap
    // throw.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(path)) {
      // PNG is lossless, so the quality value 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screenshot: " + path);
  }
}
