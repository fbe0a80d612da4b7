/*
 * Hosts the React Native root component, shows a full-screen welcome image once per process, and
 * sends configuration and key events out as broadcasts. On create, it first runs a SignCheck and
 * then lays the welcome image over the content view for a time read from manifest meta-data. Next
 * it resets the "apiModule" exitApp flag and saves any ACTION_SEND share into the
 * "smIntentCallback" preferences. The static isFirst flag is shared by every instance, so a
 * recreated activity does not show the image again once it has been cleared. onDestroy ends the
 * process when exitApp has been set to true elsewhere.
 */
package com.caldarel.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.react.ReactActivity;

public class MainActivity extends ReactActivity {
  private ViewGroup frame;
  private ImageView mWelcomeView;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    SignCheck sc = new SignCheck(this, "78:22:6D:FA:1B:2F:17:FE:DA:67:00:D9:C5:13:94:4B:AC:76:51:58");
    if (!sc.check()) {
      this.finish();
    }

    // isFirst is static and only becomes false after the overlay is removed or skipped, so later
    // instances in the same process go straight to the React views.
    if (isFirst) {
      final int time = this.getWelcomeTimeAppKey();
      // A WELCOME_TIME of zero skips the overlay and marks it as done at once.
      if (time > 0) {
        mWelcomeView = new ImageView(this);
        mWelcomeView.setImageResource(R.drawable.welcomepic);
        mWelcomeView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is added to the root content view, so it covers the React views also placed
        // there until it is removed.
        frame = this.getWindow().getDecorView().findViewById(android.R.id.content);
        if (frame != null) {
          frame.addView(mWelcomeView,
                  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

          // onCreate runs on the UI thread, so this Handler posts to the main looper and the
          // removal after time milliseconds touches the view from the right thread.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              frame.removeView(mWelcomeView);
              mWelcomeView = null;
              isFirst = false;
            }
          }, time);
        }
      } else {
        isFirst = false;
      }
    }

    // exitApp is cleared on every creation so that a true left over from an earlier run cannot
    // make onDestroy end the new process.
    SharedPreferences spApiModule = getSharedPreferences("apiModule", MODE_PRIVATE);
    SharedPreferences.Editor spApiModuleEditor = spApiModule.edit();
    spApiModuleEditor.putBoolean("exitApp", false);
    spApiModuleEditor.commit();

    Intent intent = getIntent();
    String action = intent.getAction();
    String type = intent.getType();
    SharedPreferences smIntentCallback = getSharedPreferences("smIntentCallback", MODE_PRIVATE);
    SharedPreferences.Editor smIntentCallbackEditor = smIntentCallback.edit();
    // The shared value is kept in preferences for reading later. A text share and a successful
    // stream share return early so the path below is not cleared; a stream that can't be read
    // clears it.
    if (Intent.ACTION_SEND.equals(action) && type != null) {
      try {
        if (type.indexOf("text/") == 0) {
          String url = intent.getStringExtra(Intent.EXTRA_TEXT);
          smIntentCallbackEditor.putString("filePath", url);
          smIntentCallbackEditor.putString("type", type);
          smIntentCallbackEditor.commit();
          return;
        } else {
          Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
          String url = getRealPathFromURI(imageUri);
          if (url != null && !url.isEmpty()) {
            smIntentCallbackEditor.putString("filePath", url);
            smIntentCallbackEditor.putString("type", type);
            smIntentCallbackEditor.commit();
            return;
          }
        }
      } catch (Exception e) {
      }
    }

    smIntentCallbackEditor.putString("filePath", "");
    smIntentCallbackEditor.commit();
  }

  /**
   * Looks up the MediaStore DATA column of the first row for the URI and returns null when the
   * query gives no rows; exceptions reach the catch in onCreate.
   */
  private String getRealPathFromURI(Uri uri) {
    String[] proj = { MediaStore.Images.Media.DATA};
    try (Cursor cursor = getContentResolver().query(uri, proj, null, null, null)) {
      if (cursor.moveToNext()) {
        int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        return cursor.getString(columnIndex);
      }
      return null;
    }
  }

  /**
   * Returns the name of the main component registered from JavaScript.
   * This is used to schedule rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "RNVelrilor";
  }

  /**
   * Static, so the value lasts for the life of the process and not of one activity instance.
   */
  public static boolean isFirst = true;

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Listeners receive the new Configuration under the extra "newConfig" on the action
    // "onConfigurationChanged".
    Intent intent = new Intent("onConfigurationChanged");
    intent.putExtra("newConfig", newConfig);
    sendBroadcast(intent);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Intent intent = new Intent("onKeyCodeChanged");
    intent.putExtra("keydown", true);
    intent.putExtra("keyCode", keyCode);
    // The "KeyEvent" extra is true for the first press and false for auto-repeats; the super call
    // keeps default key handling such as back.
    intent.putExtra("KeyEvent", event.getRepeatCount() == 0);
    sendBroadcast(intent);
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    Intent intent = new Intent("onKeyCodeChanged");
    intent.putExtra("keyup", true);
    intent.putExtra("keyCode", keyCode);
    // The same repeat flag is sent on release; up and down share the action and are told apart by
    // the "keyup" or "keydown" extra.
    intent.putExtra("KeyEvent", event.getRepeatCount() == 0);
    sendBroadcast(intent);
    return super.onKeyUp(keyCode, event);
  }

  /**
   * The meta-data value must start with "A"; every "A" is then removed and the rest is parsed. For
   * example, "A1500" gives 1500 and "A-5" is rejected, leaving 3000. A missing key, a missing
   * meta-data bundle or an unparsable number also leaves 3000.
   */
  public int getWelcomeTimeAppKey() {
    int t = 3000;
    try {
      ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
      if (appInfo != null) {
        String key = appInfo.metaData.getString("WELCOME_TIME");
        if (key != null && key.indexOf("A") == 0) {
          int k = Integer.parseInt(key.replace("A", ""));
          t = (k >= 0) ? k : t;
        }
      }
    } catch (Exception e) {

    }
    return t;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    SharedPreferences sharedPreferences = getSharedPreferences("apiModule", MODE_PRIVATE);
    // The flag is reset before System.exit(0) so the next launch begins with exitApp false.
    if (sharedPreferences.getBoolean("exitApp", false)) {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      editor.putBoolean("exitApp", false);
      editor.commit();
      System.exit(0);
    }
  }
}
