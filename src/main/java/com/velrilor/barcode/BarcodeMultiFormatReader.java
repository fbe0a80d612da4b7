/*
 * Wraps a native barcode detector. Constructing it loads the shared native library, and init
 * copies three model files from the app assets into the current activity's cache directory, then
 * passes that directory to native setup. process hands a raw frame, its size and its orientation
 * to native code and returns the native result string, and release calls native teardown.
 */
package com.velrilor.barcode;

import com.facebook.react.bridge.ReactContext;
import com.velrilor.NativeLibrary;

import java.io.File;

import org.reactnative.camera.utils.RNFileUtils;

public class BarcodeMultiFormatReader {
    public BarcodeMultiFormatReader(){
        NativeLibrary.loadLibrary();
    }

    public void init(ReactContext reactContext) {
        String[] names = new String[]{"barcode.mdl","sr.caffemodel","sr.prototxt"};
        String cacheDir = reactContext.getCurrentActivity().getCacheDir().toString();
        // copy the model files from assets into the cache directory if missing
        for(String name:names){
            String path = cacheDir + "/" + name;
            File file = new File(path);
            // A file already in the cache is kept as it is, so an asset changed under the same
            // name is not copied again.
            if(!file.exists()){
                RNFileUtils.copyFileFromAssets(reactContext, name, path);
            }
        }
        nativeInitDetect(cacheDir);
    }

    private native void nativeInitDetect(String cacheDir);

    public void release(){
        nativeDestroyDetect();
    }


    private native void nativeDestroyDetect();
    private native void nativeResumeDetect();
    private native void nativePauseDetect();
    private native String nativeProcess(byte[] frame, int frameWidth, int frameHeight,int orientation);

    public String process(byte[] frame, int frameWidth, int frameHeight,int orientation){
       return nativeProcess(frame,frameWidth,frameHeight,orientation);
    }

    public void reset(){

    }
}
