// Stand-in for the android.bld device service of some vendors' builds, not to be had here: it answers
// as a device without that service does, with no IMEI.
package android.bld;

public class DeviceManager {
  public String getIMEI(int slot) {
    return null;
  }
}
