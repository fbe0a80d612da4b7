// Stand-in for Honeywell's OS service SDK, a vendor device service not to be had here: it answers as
// a device without the Honeywell service does, so no manager is ever created.
package com.honeywell.osservice.sdk;

import android.content.Context;
import android.os.Build;

public class DeviceManager {
  private DeviceManager() {
  }

  public static void create(Context context, CreateListener<DeviceManager> listener) {
    listener.onError("Honeywell OS service not found");
  }

  public String getSerialNumber() {
    return Build.UNKNOWN;
  }
}
