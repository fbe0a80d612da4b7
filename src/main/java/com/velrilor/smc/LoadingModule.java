/*
 * Drives a single spinner HUD for React Native from a dedicated looper thread. JS calls only post
 * messages to mHandler, and that thread's handler alone creates, labels, shows or dismisses mHud.
 * Creation is retried every 200 ms until an Activity exists, and JS calls are dropped while mHud
 * or mHandler is still null. Each show schedules a delayed DISMISS_BACK, which makes the HUD
 * cancellable after 5 s; showLoading also schedules a forced dismiss after 30 s.
 */
package com.velrilor.smc;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.kaopiz.kprogresshud.KProgressHUD;

public class LoadingModule extends ReactContextBaseJavaModule {
    private static final String TAG = "LoadingModule";
    /**
     * Created and changed on the handler thread, and read by the JS methods as a readiness check.
     */
    private KProgressHUD mHud = null;
    /**
     * Set by MyHandlerThread once its looper is prepared; null before then and again after the
     * loop throws.
     */
    private Handler mHandler = null;
    public LoadingModule(ReactApplicationContext reactContext) {
        super(reactContext);
        new MyHandlerThread().start();
    }

    @Override
    public String getName() {
        return TAG;
    }
    /*每个线程一个looper，作为一个类，主线程初始化后就有mainlooper了*/
    public class MyHandlerThread extends Thread{
        @Override
        public void run() {
            Looper.prepare();//其实这个必须的。。。不然会报could not create a looper thread这个异常
            mHandler = new Handler(Looper.myLooper()){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    String label = null;
                    switch (msg.what){
                        // After dismissing, the grace time goes back to 500 ms, undoing the 2000
                        // ms that openViewLoading may have set.
                        case DISMISS_DIALOG:
                            if(mHud != null){
                                mHud.dismiss();
                                mHud.setGraceTime(500);
                            }
                            break;
                        case DISMISS_BACK:
                            if(mHud != null){
                                // Makes the HUD cancellable. A cancel reports {cancel: true} to
                                // the callback stored by showLoading, at most once, and then
                                // clears it.
                                mHud.setCancellable(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        if(mCallBack != null){
                                            WritableMap map = Arguments.createMap();
                                            map.putBoolean("cancel", true);
                                            mCallBack.invoke(map);
                                        }
                                        mCallBack = null;
                                    }
                                });
                            }
                            // falls through to INIT
                        case INIT:
                            // With no Activity yet, INIT is posted again after 200 ms, and mHud
                            // stays null until one appears.
                            if(mHud == null) {
                                if(getCurrentActivity() != null){
                                    mHud = KProgressHUD.create(getCurrentActivity())
                                            .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                                            .setAnimationSpeed(1)//动画速度，值越大越快
                                            .setDimAmount(0.5f)//背景变暗程度，值越大越黑
                                            .setGraceTime(500)//延迟显示时间，单位毫秒
                                            .setCancellable(false);
                                }else
                                    mHandler.sendEmptyMessageDelayed(INIT, 200);
                            }
                            break;
                        case SHOW_DIALOG:
                            if(mHud != null) {
                                // A null or empty message leaves the label null. Showing also
                                // turns cancelling off again until the next DISMISS_BACK.
                                if (msg.obj != null && msg.obj.toString().length() > 0)
                                    label = msg.obj.toString();
                                mHud.setLabel(label).setCancellable(false);
                                // show is called only when the HUD is hidden, so a repeated show
                                // just updates the label.
                                if (!mHud.isShowing())
                                    mHud.show();
                            }
                            break;
                    }
                }
            };
            // The first INIT waits the same 200 ms as the retries.
            mHandler.sendEmptyMessageDelayed(INIT, 200);
            // If the loop throws, the handler and HUD are cleared and a new thread with its own
            // looper takes over, rebuilding the HUD through INIT.
            try {
                Looper.loop();
            } catch (Exception e) {
                e.printStackTrace();
                mHandler = null;
                mHud = null;
                new MyHandlerThread().start();
            }
        }
    }

    /**
     * Values of Message.what handled on the looper thread.
     */
    private static final int DISMISS_DIALOG = 100;
    private static final int SHOW_DIALOG = 101;
    private static final int INIT = 102;
    private static final int SHOW_DIALOG2 = 103;
    private static final int DISMISS_BACK = 104;
    /**
     * Callback from the latest showLoading, invoked at most once on cancel; a later showLoading
     * replaces it.
     */
    private com.facebook.react.bridge.Callback mCallBack = null;

    /**
     * Clears pending dismiss messages, then schedules DISMISS_BACK at 5 s and a forced
     * DISMISS_DIALOG at 30 s before posting the show, so each call restarts both timers.
     */
    @ReactMethod
    public void showLoading(String msg, final com.facebook.react.bridge.Callback callback){
        if(getCurrentActivity() != null && mHud != null && mHandler != null){
            mCallBack = callback;
            Message message = new Message();
            message.what = SHOW_DIALOG;
            message.arg1 = SHOW_DIALOG;
            message.obj = msg;
            mHandler.removeMessages(DISMISS_DIALOG);
            mHandler.removeMessages(DISMISS_BACK);
            mHandler.sendEmptyMessageDelayed(DISMISS_DIALOG, 30000);
            mHandler.sendEmptyMessageDelayed(DISMISS_BACK, 5000);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Unlike showLoading, this schedules no forced dismiss, cancels any pending one and keeps the
     * stored callback.
     */
    @ReactMethod
    public void openLoading(String msg){
        Log.d(TAG, "java openLoading ....");
        if(getCurrentActivity() != null && mHud != null && mHandler != null){
            setLoadingState(msg);
        }
    }

    @ReactMethod
    public void openViewLoading(String msg){
        Log.d(TAG, "java openViewLoading ....");
        if(getCurrentActivity() != null && mHud != null && mHandler != null){
            // With a longer grace time the HUD appears only if loading lasts over 2 s; the next
            // DISMISS_DIALOG restores 500 ms.
            mHud.setGraceTime(2000);
            setLoadingState(msg);
        }
    }

    /**
     * Has no null checks of its own, so callers must make sure mHandler is set.
     */
    public void setLoadingState(String msg){
        Message message = new Message();
        message.what = SHOW_DIALOG;
        message.arg1 = SHOW_DIALOG2;
        message.obj = msg;
        mHandler.removeMessages(DISMISS_DIALOG);
        mHandler.removeMessages(DISMISS_BACK);
        mHandler.sendEmptyMessageDelayed(DISMISS_BACK, 5000);
        mHandler.sendMessage(message);
    }

    @ReactMethod
    public void dismissLoading(){
        Log.d(TAG, "java dismissLoading ....");
        if(mHandler == null)
            return;
        // Removing pending show and cancel-enable messages keeps a queued show from reopening the
        // HUD right after this dismiss.
        mHandler.removeMessages(DISMISS_BACK);
        mHandler.removeMessages(SHOW_DIALOG);
        mHandler.sendEmptyMessage(DISMISS_DIALOG);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Hides the HUD when the React instance is torn down.
        dismissLoading();
    }
}
