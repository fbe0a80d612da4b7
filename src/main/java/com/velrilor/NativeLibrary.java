package com.velrilor;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibrary {

    private static final AtomicBoolean isSOLoaded = new AtomicBoolean();

    /**
     * Idempotent loader; every class that declares native methods calls this before using them.
     */
    public static synchronized void loadLibrary() throws RuntimeException{
        if(!isSOLoaded.get()){
            // The method is synchronized, so other callers wait until the load is done; a failed
            // load clears the flag so that the next call tries again.
            if (isSOLoaded.compareAndSet(false, true)){
                try {
                    System.loadLibrary("smvision");
                }catch (Throwable t){
                    isSOLoaded.set(false);
                    throw new RuntimeException("Load libsmvision.so failed.", t);
                }
            }
        }
    }
}
