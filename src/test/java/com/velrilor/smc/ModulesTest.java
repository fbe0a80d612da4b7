/*
 * Exercises the native modules through the live React context of a started activity. It checks
 * that JscBridge requests and events reach JS as emitter calls, seen in the ReactNativeJS log, and
 * that UtilsModule.invoke answers from DeviceInfo. It also covers the phone-state permission round
 * trip below API 29, the loading HUD on its own looper, and the rules by which DeviceInfo picks a
 * device id. The static DeviceInfo paths are reset before each test so that each test starts like
 * a new process.
 */
package com.velrilor.smc;

import static com.caldarel.app.TestApp.host;
import static com.caldarel.app.TestApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldarel.app.MainActivity;
import com.caldarel.app.TestApp;
import com.caldarel.app.TestApp.TestPromise;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.WritableMap;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ModulesTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  public void newProcess() {
    DeviceInfo.writeableFilepath = null;
    DeviceInfo.velrilorPath = null;
  }

  private static WritableMap map(String json) throws Exception {
    return JsonUtils.jsonToReact(new JSONObject(json));
  }

  private MainActivity start() {
    return TestApp.start(TestApp.launcher()).get();
  }

  private static <T extends NativeModule> T module(Class<T> type) {
    return host().getCurrentReactContext().getNativeModule(type);
  }

  /**
   * Returns the first ReactNativeJS log line that contains the text, or null; this is how calls
   * into JS are observed.
   */
  private static String jsEvent(String text) {
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReactNativeJS")) {
      if (item.msg.contains(text)) {
        return item.msg;
      }
    }
    return null;
  }

  /**
   * Calls invoke with only a method name and returns the resolved map; a rejection would leave a
   * string behind and fail the cast.
   */
  private Map<String, Object> invoke(String method) throws Exception {
    TestPromise promise = new TestPromise();
    module(UtilsModule.class).invoke(map("{method: '" + method + "'}"), promise);
    return ((WritableMap) promise.value).toHashMap();
  }

  @Test
  public void requestAndEventsComeBackToJs() throws Exception {
    start();
    // The second argument shows up as reset=true in the emitted event.
    module(JscBridge.class).request("{\"page\":\"home\"}", true);
    module(JscBridge.class).dispatchEvent("click", "button1", map("{x: 3, tags: ['a', null], on: false}"));
    // Delivery to JS is asynchronous, so the looper is pumped until the second event is logged.
    idleUntil(() -> jsEvent("button1") != null);
    String request = jsEvent("page");
    assertTrue(request, request.startsWith("RCTDeviceEventEmitter.emit [smc_received, "));
    assertTrue(request, request.contains("msg={\"page\":\"home\"}") && request.contains("reset=true"));
    String event = jsEvent("button1");
    assertTrue(event, event.contains("eventType=click") && event.contains("params={"));
    // Nested values come through intact: the null inside the array stays null and the boolean
    // stays false.
    assertTrue(event, event.contains("x=3") && event.contains("tags=[a, null]") && event.contains("on=false"));
  }

  @Test
  public void invokeAnswersFromDeviceInfo() throws Exception {
    start();
    Map<String, Object> info = invoke("getDeviceInfo");
    assertEquals("Android", info.get("deviceOS"));
    assertEquals(Build.MODEL, info.get("deviceModel"));
    assertEquals(DeviceInfo.getDeviceId(app), info.get("deviceId"));
    assertEquals("1.0", info.get("version"));
    assertTrue(((Map<?, ?>) info.get("screenSize")).get("width") instanceof Integer);
    assertEquals(app.getFilesDir().getAbsolutePath(), invoke("getWritablePath").get("path"));
    assertTrue(((String) invoke("getSharedPath").get("path")).endsWith("/Download/Velrilor"));
    // An unknown method still resolves, with an error entry instead of a rejection.
    assertEquals("unknown method: reboot", invoke("reboot").get("error"));
  }

  @Test
  public void phoneStateIsAskedOnceBelowSdk29() throws Exception {
    int sdk = Build.VERSION.SDK_INT;
    // SDK_INT is a static that other tests read, so it is forced to 28 here and restored in
    // finally.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
    try {
      MainActivity activity = start();
      TestPromise promise = new TestPromise();
      module(UtilsModule.class).invoke(map("{method: 'getWritablePath', params: {}}"), promise);
      // Nothing resolves until the permission is answered, and the request uses code 222.
      assertEquals(0, promise.resolved);
      assertEquals(222, shadowOf(activity).getLastRequestedPermission().requestCode);
      // Granting the permission under that code completes the waiting call with the writable path.
      activity.onRequestPermissionsResult(222, new String[] {android.Manifest.permission.READ_PHONE_STATE},
          new int[] {PackageManager.PERMISSION_GRANTED});
      assertEquals(1, promise.resolved);
      assertEquals(app.getFilesDir().getAbsolutePath(), ((WritableMap) promise.value).toHashMap().get("path"));

      TestPromise again = new TestPromise();
      module(UtilsModule.class).invoke(map("{method: 'getWritablePath'}"), again);
      // A second call resolves at once.
      assertEquals(1, again.resolved);
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
  }

  @Test
  public void loadingHudShowsLabelAndCancelsOnceAfterFiveSeconds() throws Exception {
    start();
    LoadingModule loading = module(LoadingModule.class);
    // The module creates its handler on another thread, so the test waits until the field is set.
    idleUntil(() -> ReflectionHelpers.getField(loading, "mHandler") != null);
    // The HUD runs on the handler's own looper, which has to be advanced apart from the main one.
    ShadowLooper hud = shadowOf(ReflectionHelpers.<Handler>getField(loading, "mHandler").getLooper());
    hud.idle();
    hud.idleFor(Duration.ofMillis(200));
    List<Object> calls = new ArrayList<>();
    loading.showLoading("Saving", args -> calls.add(args[0]));
    hud.idleFor(Duration.ofMillis(500));
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // The label is the second child of the dialog's content layout.
    TextView label = (TextView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    assertEquals("Saving", label.getText().toString());
    assertFalse(shadowOf(dialog).isCancelable());

    // After five seconds in all the dialog becomes cancelable, and cancelling it calls back
    // exactly once with cancel true.
    hud.idleFor(Duration.ofMillis(4500));
    assertTrue(shadowOf(dialog).isCancelable());
    dialog.cancel();
    hud.idle();
    assertEquals(1, calls.size());
    assertEquals(true, ((WritableMap) calls.get(0)).toHashMap().get("cancel"));

    // openLoading takes no callback, so cancelling its dialog adds no call.
    loading.openLoading("Again");
    hud.idleFor(Duration.ofMillis(5000));
    dialog.cancel();
    hud.idle();
    assertEquals(1, calls.size());

    loading.openLoading("Last");
    hud.idleFor(Duration.ofMillis(500));
    assertTrue(dialog.isShowing());
    // dismissLoading hides the dialog once the HUD looper runs.
    loading.dismissLoading();
    hud.idle();
    assertFalse(dialog.isShowing());

    // A null label is accepted, and the dialog still shows.
    loading.showLoading(null, args -> calls.add(args[0]));
    hud.idleFor(Duration.ofMillis(500));
    assertTrue(dialog.isShowing());
    loading.dismissLoading();
    hud.idle();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void deviceIdRules() throws Exception {
    SharedPreferences cache = app.getSharedPreferences("imeicache", 0);
    // The imeicache preferences hold a cached id and a flag saying whether it is an IMEI; a cached
    // IMEI is returned as it is.
    cache.edit().putString("imei", "861234567890123").putBoolean("isimei", true).commit();
    assertEquals("861234567890123", DeviceInfo.getDeviceId(app));

    cache.edit().clear().commit();
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    // With an empty cache the id is the name-based UUID of ANDROID_ID's UTF-8 bytes with the
    // dashes removed, 32 hex characters.
    String expected = UUID.nameUUIDFromBytes("a1b2c3d4".getBytes("utf8")).toString().replace("-", "");
    assertEquals(expected, DeviceInfo.getDeviceId(app));
    cache.edit().clear().commit();
    // Clearing the cache and asking again gives the same id, so the id depends only on ANDROID_ID.
    assertEquals(expected, DeviceInfo.getDeviceId(app));
    assertFalse(cache.getBoolean("isimei", false));
  }
}
