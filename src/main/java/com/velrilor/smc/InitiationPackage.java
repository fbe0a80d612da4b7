/*
 * Supplies the bridge, loading and utility native modules to React Native, all built on the same
 * application context, and adds no views.
 */
package com.velrilor.smc;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InitiationPackage implements ReactPackage {
    /**
     * A fresh set of modules is built on each call, so every React context gets its own instances.
     */
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // JscBridge comes first: it loads the native library and sets Context.reactContext.
        return Arrays.<NativeModule>asList(
                new JscBridge(reactContext),
                new LoadingModule(reactContext),
                new UtilsModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
