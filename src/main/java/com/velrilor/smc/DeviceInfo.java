/*
 * Derives a persistent device identifier and caches it in the "imeicache" preferences so later
 * calls can return the same value. It prefers hardware ids from telephony, vendor device managers
 * or a system property, and falls back to a UUID built from the Android ID or serial. Other
 * helpers build a JSON description of OS, model, screen and app version, and lazily resolve app
 * storage paths. All helpers except getDeviceId read the application context from
 * Context.reactContext; getDeviceId takes its context as a parameter, but its telephony lookup
 * still goes through that static. The two static path fields are process-wide caches filled on
 * first use.
 */
package com.velrilor.smc;

import android.bld.DeviceManager;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Method;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Cache of the internal files directory path, filled on first call to getWritablePath.
     */
    static String writeableFilepath;
    /**
     * Cache of an app-named folder under the external Downloads directory, filled by
     * getSharedPath; stays null if that lookup throws.
     */
    static String velrilorPath;

    /**
     * Lookup order: the cached value, the telephony id, the cached value again, vendor
     * DeviceManager slot 0, the persist.sys.deviceinfo.imei property, the Honeywell manager
     * serial, then a UUID. The final id is reduced to letters and digits and written back to the
     * cache. Ids returned early from the vendor sources are cached and returned without that
     * filter.
     */
    public static String getDeviceId(android.content.Context context)
    {
        String deviceId;
        // stays true only when the id came straight from the telephony lookup
        boolean isImei = true;
        SharedPreferences imeiCache = context.getSharedPreferences("imeicache", android.content.Context.MODE_PRIVATE);
        // A cached id is reused when it was flagged as a real IMEI, or on Android 11 and newer
        // whenever any id is cached, because the telephony lookup below is skipped there for
        // almost every model.
        if (imeiCache.contains("isimei") && imeiCache.getBoolean("isimei", false) ||  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && imeiCache.contains("imei"))) {
            deviceId = imeiCache.getString("imei", "");
            if (deviceId != null && deviceId.length() > 0 && !"unknown".equalsIgnoreCase(deviceId)) {
                return deviceId;
            }
        }
        // On Android 11 and newer, every model but one gets an empty id here, which forces the
        // fallback chain below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Build.MODEL.equals("K50")) {
            deviceId = "";
        } else {
            deviceId = "" + getIMEI();
        }

        // An id is unusable when it is empty, "unknown", "null" (the text produced by
        // concatenating a null result) or all zeros; for example, "000000000000000" is empty once
        // its zeros are removed.
        if (deviceId.length() == 0 || "unknown".equalsIgnoreCase(deviceId) || "null".equalsIgnoreCase(deviceId) || deviceId.replaceAll("0", "").length() == 0) {
            if (imeiCache.contains("imei"))
            {
                deviceId = imeiCache.getString("imei", "");
                if (deviceId != null && deviceId.length() > 0 && !"unknown".equalsIgnoreCase(deviceId)) {
                    return deviceId;
                }
            }
            try {
                // Each vendor source sits in its own try block, so a missing class or a failing
                // call, caught as Throwable, only moves on to the next source.
                DeviceManager dm = new DeviceManager();
                deviceId = dm.getIMEI(0);
                if (deviceId != null && deviceId.length() > 0 && !"unknown".equalsIgnoreCase(deviceId)) {
                    saveImei(imeiCache, deviceId, true);
                    return deviceId;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

            try {
                deviceId = getSystemProperty("persist.sys.deviceinfo.imei");
                // getSystemProperty returns "unknown" for an unset property, and that value moves
                // control on to the next source.
                if (!deviceId.equals("unknown")) {
                    saveImei(imeiCache, deviceId, true);
                    return deviceId;
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }

            try {
                // Set by UtilsModule.initHoneywellDevice once the SDK connects; while it is still
                // null, this source is skipped.
                com.honeywell.osservice.sdk.DeviceManager honeywellManager = UtilsModule.mDeviceManager;
                if(honeywellManager != null)
                {
                    deviceId = honeywellManager.getSerialNumber();
                    saveImei(imeiCache, deviceId, true);
                    return deviceId;
                }
            }
            catch (Throwable th)
            {
                th.printStackTrace();
            }

            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            try {
                String serial = null;
                // From Android 8 the Android ID is hashed in place of Build.SERIAL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    serial = androidId;
                } else {
                    serial = Build.SERIAL;
                }
                // A null, all-zero, blank or "unknown" serial, or one fixed Android ID value, gets
                // a random UUID instead of a name-based one.
                if (serial == null || serial.replaceAll("0", "").length() == 0 || serial.replaceAll("0", "").trim().length() == 0 || serial.equals("unknown") || "9774d56d682e549c".equals(androidId)) {
                    deviceId = UUID.randomUUID().toString();
                } else {
                    // A name-based (MD5, version 3) UUID, so the same serial always maps to the
                    // same id across reinstalls of the cache.
                    deviceId = UUID.nameUUIDFromBytes(serial.getBytes("utf8")).toString();
                }
            } catch (Exception exception) {
                deviceId = UUID.randomUUID().toString();
            }
            // Fallback ids are cached without the isimei flag.
            isImei = false;
        }

        // One specific model, and any id that is still "unknown" or all zeros, is replaced by a
        // random UUID.
        if (Build.MODEL.equals("Konka Android TV 551") || "unknown".equalsIgnoreCase(deviceId) || deviceId.replaceAll("0", "").length() == 0 || deviceId.replaceAll("0", "").trim().length() == 0) {
            isImei = false;
            deviceId = UUID.randomUUID().toString();
        }
        // Keeps only letters and digits, so a 36-character UUID becomes 32 hex characters without
        // hyphens.
        deviceId = deviceId.replaceAll("[^a-zA-Z0-9]","");

        saveImei(imeiCache, deviceId, isImei);
        return deviceId;
    }

    /**
     * Stores the id under "imei" and, only when isImei is true, also sets "isimei"; a false isImei
     * leaves any earlier flag untouched. Returns true in every case.
     */
    private static boolean saveImei(SharedPreferences imeiCache, String imei, boolean isImei)
    {
        SharedPreferences.Editor spEdit = imeiCache.edit();
        spEdit.putString("imei", imei);
        spEdit.commit();
        if (isImei) {
            spEdit.putBoolean("isimei", true);
            spEdit.commit();
        }
        return true;
    }

    /**
     * Tries the slot 0 IMEI (or MEID on Android 8 and newer), then the legacy device id, then the
     * SIM serial. An exception before or during the first lookup gives "". Concatenating with ""
     * turns a null result into the text "null", which the checks treat as missing.
     */
    private static String getIMEI()
    {
        String deviceId = "";
        TelephonyManager tm;
        try {
            // Throws if Context.reactContext is unset or the phone-state permission is denied, and
            // the outer catch then returns "".
            tm = (TelephonyManager) Context.reactContext.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = "" + tm.getImei(0);
                if ("null".equals(deviceId) || deviceId.length() == 0  || deviceId.replaceAll("0","").length() == 0) {
                    deviceId = "" + tm.getMeid(0);
                }
            } else {
                try {
                    // Below Android 8, getImei(int) is not public API, so it is found by
                    // reflection; if that fails, deviceId stays empty.
                    Method getImeiMethod = tm.getClass().getDeclaredMethod("getImei", int.class);
                    deviceId = "" + getImeiMethod.invoke(tm, 0);
                } catch (Throwable e) {
                    e.printStackTrace();
                    deviceId = "";
                }
            }
        }
        catch (Exception e)
        {
            return "";
        }
        try {
            if ("null".equals(deviceId) || deviceId.length() == 0 || deviceId.replaceAll("0","").length() == 0) {
                deviceId = "" + tm.getDeviceId();
            }
            // A non-empty, non-zero id is returned; otherwise the SIM serial text is returned as
            // is.
            if (!"null".equals(deviceId) && deviceId.length() != 0 && deviceId.replaceAll("0","").length() != 0) {
                return deviceId;
            }
            return "" + tm.getSimSerialNumber();
        }
        catch (Exception e)
        {
        }
        return "";
    }

    /**
     * Returns the app's versionName, or "" when the package info cannot be read.
     */
    private static String getVersionInfo()
    {
        String strVersion = "";
        PackageManager pManager = Context.reactContext.getPackageManager();
        PackageInfo pInfo = null;
        String szPkgName = Context.reactContext.getPackageName();
        try {
            pInfo = pManager.getPackageInfo(szPkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(pInfo != null)
        {
            strVersion = pInfo.versionName;
        }

        return strVersion;
    }

    /**
     * Calls the hidden android.os.SystemProperties.get(name, "unknown") through reflection; an
     * unset property yields "unknown", and a reflection failure yields "".
     */
    private static String getSystemProperty(String name)
    {
        String ret = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Class[] paramTypes = new Class[2]; // Parameter types
            paramTypes[0] = String.class; // Type of first parameter
            paramTypes[1] = String.class;
            Method get = c.getMethod("get", paramTypes);
            Object[] params = new Object[2]; // Parameters
            params[0] = name;
            params[1] = "unknown";
            ret = (String) get.invoke(c, params);
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * A JSONException stops filling the object, but the keys already put are still returned.
     */
    private static String getDeviceInfo()
    {
        String deviceId = DeviceInfo.getDeviceId(Context.reactContext);
        if(deviceId.isEmpty())
        {
            deviceId = "UNKNOWN";
        }

        JSONObject info = new JSONObject();
        try {
            info.put("deviceOS", "Android");
            info.put("deviceOSVersion", Build.VERSION.RELEASE);
            info.put("deviceModel", Build.MODEL);
            info.put("deviceId", deviceId);

            WindowManager wm = (WindowManager) Context.reactContext.getSystemService(android.content.Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            JSONObject sizeObj = new JSONObject();
            sizeObj.put("width", size.x);
            sizeObj.put("height", size.y);
            info.put("screenSize", sizeObj);
            info.put("density", density);

            info.put("version", getVersionInfo());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        return info.toString();
    }

    private static String getWritablePath()
    {
        // Resolved once; later calls return the cached path.
        if(DeviceInfo.writeableFilepath == null || DeviceInfo.writeableFilepath.isEmpty()) {
            DeviceInfo.writeableFilepath = Context.reactContext.getFilesDir().getAbsolutePath();
        }
        return writeableFilepath;
    }

    private static String getSharedPath()
    {
        if(DeviceInfo.velrilorPath == null || DeviceInfo.velrilorPath.isEmpty()) {
            try {
                ContextWrapper ctx = Context.reactContext;
                // The app label resource names the folder, for example a label "Demo" gives
                // Downloads/Demo. If the label is not a resource, getString throws, the field
                // stays null, null is returned, and the next call tries again.
                int labelRes = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).applicationInfo.labelRes;
                String szAppName = ctx.getResources().getString(labelRes);
                DeviceInfo.velrilorPath = ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + szAppName;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return velrilorPath;
    }

}
