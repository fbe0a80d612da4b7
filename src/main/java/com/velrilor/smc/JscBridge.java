/*
 * React Native module that links the JS runtime to the native "smc" library. Its constructor
 * publishes the React context in Context.reactContext, hands the APK path to native code, and
 * registers a marker listener that gives nativeInit the JS context pointer. The JS methods request
 * and dispatchEvent wrap their arguments as JSON for the native debug entry points.
 * runOnJsQueueThread and postMessage move work onto the JS and UI queues, and postMessage emits
 * "smc_received" events to JS.
 */
package com.velrilor.smc;

import android.os.Build;

import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JscBridge extends ReactContextBaseJavaModule {
    static {
        try {
            System.loadLibrary("smc");
        } catch (UnsatisfiedLinkError e) {
            System.err.println("WARNING: Could not load smc library!");
        }
    }
    private static final String TAG = "SmcManager";
    /**
     * Event name used for messages sent to JS, also exported to JS as the SmcReceived constant.
     */
    public static String SmcReceived = "smc_received";


    public JscBridge(ReactApplicationContext reactContext) {
        super(reactContext);

        Context.reactContext = reactContext;

        // The listener is static and registered once per process, even when the module is rebuilt.
        // It reads Context.reactContext each time it fires, so it always uses the newest context.
        if(null == sMarkerListener)
        {
            ReactMarker.addListener(sMarkerListener = new ReactMarker.MarkerListener() {
                @Override
                public void logMarker(ReactMarkerConstants name, String tag, int instanceKey) {
                    // Only the CHANGE_THREAD_PRIORITY marker calls nativeInit, passing the raw
                    // runtime pointer from the JS context holder; all other markers are ignored.
                    if(name.equals(ReactMarkerConstants.CHANGE_THREAD_PRIORITY))
                    {
                        ReactContext context = Context.reactContext;
                        JavaScriptContextHolder holder = context.getJavaScriptContextHolder();
                        nativeInit(holder.get());
                    }
                }
            });
        }
        // Runs on every construction, unlike the one-time listener registration.
        nativeSetApkPath(reactContext.getApplicationInfo().sourceDir);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("SmcReceived", SmcReceived);
        return constants;
    }

    @ReactMethod
    public void initSmc()
    {
    }

    /**
     * Does nothing until a context exists. On one device model the native call runs directly on
     * the calling thread; on all others it is queued to the JS thread.
     */
    private static void runOnJsQueueThread()
    {
        ReactContext context = Context.reactContext;
        if(null == context)
            return;

        if ("MC36".equalsIgnoreCase(Build.MODEL)) {
            nativeRunOnJsQueueThread();
        }
        else {
            context.runOnJSQueueThread(new Runnable() {
                @Override
                public void run() {
                    nativeRunOnJsQueueThread();
                }
            });
        }
    }

    @ReactMethod
    public void request(String msg, boolean reset)
    {
        // Builds {"msg": msg, "reset": reset} for the native debug entry.
        JSONObject j = new JSONObject();
        try {
            j.put("msg", msg);
            j.put("reset", reset);
        }
        catch (JSONException e) {
            System.err.println(e.toString());
        }

        nativeDebugRequest(j.toString());
    }

    @ReactMethod
    public void dispatchEvent(final String eventType, final String eventKey, final ReadableMap params)
    {
        JSONObject j = new JSONObject();
        try {
            j.put("eventType", eventType);
            j.put("key", eventKey);

            // JsonUtils.react2json converts the ReadableMap into the JSON stored under "params".
            j.put("params", JsonUtils.react2json(params));
        }
        catch (JSONException e) {
            System.err.println(e.toString());
        }

        nativeDebugDispatchEvent(j.toString());
    }

    /**
     * Parses the JSON text on the UI queue and emits it to JS; malformed JSON is printed and
     * dropped.
     */
    private static void postMessage(final String jsonParams)
    {
        ReactContext context = Context.reactContext;
        if(null == context)
            return;

        context.runOnUiQueueThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(jsonParams);
                    WritableMap params = JsonUtils.jsonToReact(json);
                    Context.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(SmcReceived, params);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Process-wide listener handle, non-null once the first module instance has registered it.
     */
    private static ReactMarker.MarkerListener sMarkerListener = null;
// JSC Context
    private native static void nativeInit(long jsContext);

    // native methods
    private native static void nativeRunOnJsQueueThread();
    private native static void nativeSetApkPath(String apkPath);

//Debug
    private native static void nativeDebugRequest(String json);
    private native static void nativeDebugDispatchEvent(String json);

}
