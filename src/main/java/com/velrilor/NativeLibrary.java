package com.velrilor;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibrary {

    private static final AtomicBoolean isSOLoaded = new AtomicBoolean();

    /**
     * Idempotent loader; every class that declares native methods calls this before using them.
     */
    public static void loadLibrary() throws RuntimeException{
        if(!isSOLoaded.get()){
            // compareAndSet lets only one thread attempt the load; the get() check skips the
            // atomic write on later calls.
            if (isSOLoaded.compareAndSet(false, true)){
                try {
                    System.loadLibrary("smvision");
                }catch (Throwable t){
                    throw new RuntimeException("Load libsmvision.so failed.", t);
                }
            }
        }
    }
}
