// Stand-in for React Native's DeviceEventManagerModule: its emitter is a JS module, which
// ReactContext.getJSModule serves here by logging each event, as no JS listens.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
  public interface RCTDeviceEventEmitter {
    void emit(String eventName, Object data);
  }
}
