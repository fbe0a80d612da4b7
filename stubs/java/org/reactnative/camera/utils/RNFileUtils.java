// Stand-in for react-native-camera's RNFileUtils (npm only): copies an asset to a file, as the barcode reader needs.
package org.reactnative.camera.utils;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RNFileUtils {
  public static void copyFileFromAssets(Context context, String assetName, String path) {
    try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(path)) {
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
