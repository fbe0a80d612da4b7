/*
 * Robolectric tests of the launcher activity. They cover the signature check, the timed welcome
 * image and how the WELCOME_TIME metadata sets its length, the storing of text and images shared
 * into the app in the smIntentCallback preferences, the reset done on a plain start, and the
 * broadcasts sent for key presses and configuration changes. Each test starts the activity through
 * TestApp. The Images provider answers the media query made for a shared image.
 */
package com.caldarel.app;

import static com.caldarel.app.TestApp.launcher;
import static com.caldarel.app.TestApp.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * This is Robolectric's application, whose package manager and preferences are what the activity
   * reads.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  private SharedPreferences shared() {
    return app.getSharedPreferences("smIntentCallback", 0);
  }

  private void setWelcomeTime(String value) {
    // This edits the installed package's metadata in place, so the next start or call to
    // getWelcomeTimeAppKey reads the new value.
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
        .applicationInfo.metaData.putString("WELCOME_TIME", value);
  }

  @Test
  public void signatureCheckRefusesThisBuild() {
    // Right after setup the launched activity is already finishing, which is how a refused
    // signature check shows here.
    assertTrue(start(launcher()).get().isFinishing());
  }

  @Test
  public void welcomeImageCoversContentUntilWelcomeTime() {
    // isFirst is static, so it is set again here to get the welcome image even after another test
    // has cleared it.
    MainActivity.isFirst = true;
    ViewGroup content = start(launcher()).get().findViewById(android.R.id.content);
    assertEquals(2, content.getChildCount());
    assertTrue(content.getChildAt(1) instanceof ImageView);
    // With no WELCOME_TIME the image lasts 3000 ms: it is still there at 2900 ms and gone 100 ms
    // later.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
    assertEquals(2, content.getChildCount());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    assertEquals(1, content.getChildCount());
    assertFalse(MainActivity.isFirst);
  }

  @Test
  public void welcomeTimeRules() {
    MainActivity.isFirst = true;
    // A0 means zero milliseconds, so the image is never added and isFirst is cleared at once.
    setWelcomeTime("A0");
    MainActivity activity = start(launcher()).get();
    assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    assertFalse(MainActivity.isFirst);
    // Each pair is a metadata value and the expected time. An A prefix with a positive number is
    // taken as it is. A value without A, a negative number or text that does not parse gives the
    // 3000 ms default.
    String[][] cases = {{"A1500", "1500"}, {"1500", "3000"}, {"A-5", "3000"}, {"Ax", "3000"}};
    for (String[] c : cases) {
      setWelcomeTime(c[0]);
      // The metadata string is the assertion message, so a failure names its case.
      assertEquals(c[0], Integer.parseInt(c[1]), activity.getWelcomeTimeAppKey());
    }
  }

  @Test
  public void sharedTextIsStored() {
    start(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org/a"));
    // A text share stores the text itself as filePath, with the MIME type beside it.
    assertEquals("https://example.org/a", shared().getString("filePath", null));
    assertEquals("text/plain", shared().getString("type", null));
  }

  @Test
  public void sharedImageStoresItsMediaStorePath() {
    // Registers the provider under the authority that the stream URI below uses.
    Robolectric.setupContentProvider(Images.class, "media.test");
    start(new Intent(Intent.ACTION_SEND).setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, Uri.parse("content://media.test/images/7")));
    // The path comes from the provider row: last segment 7 gives /sdcard/DCIM/7.png.
    assertEquals("/sdcard/DCIM/7.png", shared().getString("filePath", null));
    assertEquals("image/png", shared().getString("type", null));

    start(new Intent(Intent.ACTION_SEND).setType("image/png"));
    // An image share without a stream stores an empty path.
    assertEquals("", shared().getString("filePath", null));
  }

  @Test
  public void plainStartClearsSharedPathAndExitFlag() {
    // These are leftovers from an earlier share plus a set exit flag, both of which a launcher
    // start must reset.
    shared().edit().putString("filePath", "/old").commit();
    app.getSharedPreferences("apiModule", 0).edit().putBoolean("exitApp", true).commit();
    start(launcher());
    assertEquals("", shared().getString("filePath", null));
    assertFalse(app.getSharedPreferences("apiModule", 0).getBoolean("exitApp", true));
  }

  @Test
  public void keysAndRotationAreBroadcast() {
    ActivityController<MainActivity> controller = start(launcher());
    KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_F1);
    controller.get().onKeyDown(KeyEvent.KEYCODE_F1, down);
    // The key-up event carries a repeat count of 1, and its broadcast has KeyEvent false, where
    // the key-down broadcast has true.
    controller.get().onKeyUp(KeyEvent.KEYCODE_F1, KeyEvent.changeTimeRepeat(down, 0, 1));
    Configuration rotated = new Configuration(app.getResources().getConfiguration());
    rotated.orientation = Configuration.ORIENTATION_LANDSCAPE;
    controller.configurationChange(rotated);

    // The three newest broadcasts are key down, key up and the configuration change, in that
    // order, so they are read from the end of the list.
    List<Intent> sent = shadowOf(app).getBroadcastIntents();
    Intent keyDown = sent.get(sent.size() - 3);
    assertEquals("onKeyCodeChanged", keyDown.getAction());
    assertTrue(keyDown.getBooleanExtra("keydown", false));
    assertEquals(KeyEvent.KEYCODE_F1, keyDown.getIntExtra("keyCode", 0));
    assertTrue(keyDown.getBooleanExtra("KeyEvent", false));
    Intent keyUp = sent.get(sent.size() - 2);
    assertTrue(keyUp.getBooleanExtra("keyup", false));
    assertFalse(keyUp.getBooleanExtra("KeyEvent", true));
    Intent config = sent.get(sent.size() - 1);
    assertEquals("onConfigurationChanged", config.getAction());
    assertEquals(Configuration.ORIENTATION_LANDSCAPE,
        config.<Configuration>getParcelableExtra("newConfig").orientation);
  }

  /** The media provider of the host: its DATA column holds the file path of an image. */
  public static class Images extends ContentProvider {
    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      // Any query gets one row in whatever columns were asked for, whatever the selection.
      MatrixCursor cursor = new MatrixCursor(projection);
      cursor.addRow(new Object[] {"/sdcard/DCIM/" + uri.getLastPathSegment() + ".png"});
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }
}
