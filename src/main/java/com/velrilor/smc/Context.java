package com.velrilor.smc;

import com.facebook.react.bridge.ReactContext;

/**
 * The React context that the modules and the native side share; JscBridge sets it.
 */
public class Context {
    /**
     * Being static, it is the same reference for every class in the process, and it is null until
     * assigned.
     */
    public static ReactContext reactContext;
}
