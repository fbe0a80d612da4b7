// Stand-in for Honeywell's OS service SDK, a vendor device service not to be had here.
package com.honeywell.osservice.sdk;

public interface CreateListener<T> {
  void onCreate(T manager);

  void onError(String errorMessage);
}
