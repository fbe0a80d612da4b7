/*
 * React Native module whose invoke call forwards a JSON request to native code and resolves the
 * promise with the parsed JSON reply. On Android 6 to 9 it may first ask once for
 * READ_PHONE_STATE. In that case it parks the request and promise in mParams and mPromise, and the
 * permission callback replays invoke with a grantPermission flag. An invoke that passes this step
 * also connects the Honeywell device manager. Its success or failure then starts Bugly crash
 * reporting once per process, using DeviceInfo.getDeviceId as the device id.
 */
package com.velrilor.smc;

import android.Manifest;
import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.honeywell.osservice.sdk.CreateListener;
import com.honeywell.osservice.sdk.DeviceManager;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UtilsModule extends ReactContextBaseJavaModule implements PermissionListener{
    private static final String TAG = "UtilsModule";
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_READ_PHONE = 222;
    private ReactApplicationContext mContext = null;
    private ReadableMap mParams = null;
    private Promise mPromise = null;
    /**
     * Filled asynchronously by initHoneywellDevice and read by DeviceInfo.getDeviceId as a
     * serial-number source.
     */
    public static DeviceManager mDeviceManager = null;
    /**
     * Static, so crash reporting is set up at most once per process across module instances.
     */
    private static boolean mInitBugly = false;
    public UtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return TAG;
    }
    @ReactMethod
    public void invoke(ReadableMap params,Promise promise) {
        // The "requestPermission" flag, kept in the same imeicache preferences that DeviceInfo
        // uses, records that the prompt was shown, so it is asked at most once per install.
        SharedPreferences imeiCache = mContext.getSharedPreferences("imeicache", android.content.Context.MODE_PRIVATE);
        //检测降低warning，调用替代方法失败则默认已授权
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !(imeiCache.contains("requestPermission") && imeiCache.getBoolean("requestPermission", false))
                && !params.hasKey("grantPermission") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&  checkPermission(Manifest.permission.READ_PHONE_STATE))
        {
            // Kept until onRequestPermissionsResult replays the call.
            mParams = params;
            mPromise = promise;
            PermissionAwareActivity activity = (PermissionAwareActivity)getCurrentActivity();
            // Without an Activity the call returns before setting the flag and without settling
            // the promise, so the next invoke asks again.
            if (null == activity)
                return;
            SharedPreferences.Editor spEdit = imeiCache.edit();
            spEdit.putBoolean("requestPermission", true);
            spEdit.commit();
            activity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_READ_PHONE, this);
            return;
        }
        Activity nowActivity = getCurrentActivity();
        if(nowActivity == null){
            // With no Activity yet, one retry runs after 1 s on a Timer thread; if there is still
            // none, the device manager is not connected on this call.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    Activity nowActivity = getCurrentActivity();
                    if(nowActivity != null)
                    {initHoneywellDevice(nowActivity);}
                }
            }, 1000);
        }else{
            initHoneywellDevice(nowActivity);
        }
        // nativeInvoke runs synchronously on the calling thread; a reply that is not a JSON object
        // rejects the promise with code "json error".
        try{
            String jsonParams = JsonUtils.react2jsonstr(params);
            String jsonResult = nativeInvoke(jsonParams);
            JSONObject jObj = new JSONObject(jsonResult);

            WritableMap result = JsonUtils.jsonToReact(jObj);
            promise.resolve(result);
        }
        catch(JSONException e)
        {
            promise.reject("json error", e.getMessage());
        }
    }

    private static native String nativeInvoke(String json);

    /**
     * initBugly runs whether or not the manager connects, so crash reporting starts either way; on
     * success, mDeviceManager is set first.
     */
    public void initHoneywellDevice(Activity nowActivity){
        DeviceManager.create(nowActivity.getApplicationContext(), new CreateListener<DeviceManager>() {
            @Override
            public void onCreate(DeviceManager deviceManager) {
                mDeviceManager = deviceManager;
                initBugly(nowActivity);
            }

            @Override
            public void onError(String errorMessage) {
                initBugly(nowActivity);
            }
        });
    }

    /**
     * The flag is set before any setup, so a repeated call returns at once even if the setup below
     * throws.
     */
    public void initBugly(Activity nowActivity){
        if(mInitBugly)
            return;
        mInitBugly = true;

        android.content.Context context = nowActivity.getApplicationContext();
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uses the same cached id as the rest of the app; on the success path mDeviceManager is
        // already set, so its serial can be one of the sources.
        strategy.setDeviceID(DeviceInfo.getDeviceId(context));
        strategy.setAppChannel("RELEASE");

        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);

        //增加cache参数，内存中只缓存20k，bugly会将待上报的日志写入本地
        BuglyLog.setCache(20480);
    }

    /**
     * 设置bugly的框架版本号
     * frameworkVersion:版本号,对应组态版本号或其他
     */
    @ReactMethod
    public void setFrameworkVersion(String frameworkVersion){
        CrashReport.setAppVersion(getReactApplicationContext(), frameworkVersion);
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == PERMISSION_READ_PHONE){
            boolean isGrant = true;
            // The request counts as granted only when every entry is granted; an empty result
            // array also counts as granted.
            for(int i=0; i<grantResults.length; ++i){
                if(grantResults[i] != PackageManager.PERMISSION_GRANTED){
                    isGrant = false;
                    break;
                }
            }
            WritableMap result = Arguments.createMap();
            // Copies the original params; a "params" key they held is replaced only when
            // permission was granted.
            result.merge(mParams);
            if(isGrant){
                WritableMap params = Arguments.createMap();
                params.putBoolean("readPhoneGrant", isGrant);
                result.putMap("params", params);
            }
            // grantPermission makes the replayed invoke skip the permission branch, so no second
            // prompt appears.
            result.putBoolean("grantPermission", true);
            invoke(result, mPromise);
        }
        return true;
    }

    /**
     * Returns true when the permission is not granted. Returns false when it is granted or when
     * the check throws, for example with no current Activity.
     */
    public boolean checkPermission(String permission){
        try {
            if (ContextCompat.checkSelfPermission(getCurrentActivity(), permission) != PackageManager.PERMISSION_GRANTED)
                return true;
        }
        catch (Exception e)
        {

        }
        return false;
    }
}
