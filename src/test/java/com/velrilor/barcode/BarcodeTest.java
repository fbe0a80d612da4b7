/*
 * Checks the barcode reader against a synthetic camera frame. init copies the model files into the
 * cache directory and keeps the content of a file that is already there. process decodes a QR code
 * drawn into the luminance plane and returns null for a blank frame. release ends the reader's
 * use.
 */
package com.velrilor.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.caldarel.app.MainActivity;
import com.caldarel.app.TestApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {
  /** An NV21 camera frame: the luminance plane, then the chroma plane. */
  private static byte[] frame(BitMatrix code, int width, int height) {
    // NV21 needs width*height luminance bytes plus half as many chroma bytes, so 240x240 gives
    // 86,400 bytes.
    byte[] frame = new byte[width * height * 3 / 2];
    // 0x80 is neutral chroma, so only the luminance plane carries the code.
    Arrays.fill(frame, (byte) 0x80);
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        // Dark modules become 0 and all other pixels 255, so a null code yields a white frame.
        frame[y * width + x] = code != null && code.get(x, y) ? 0 : (byte) 0xFF;
      }
    }
    return frame;
  }

  @Test
  public void readerFindsTheCodeInAFrame() throws Exception {
    MainActivity activity = TestApp.start(TestApp.launcher()).get();
    File kept = new File(activity.getCacheDir(), "sr.prototxt");
    // The file is written before init so the test can check that init keeps existing content.
    Files.write(kept.toPath(), "mine".getBytes());

    BarcodeMultiFormatReader reader = new BarcodeMultiFormatReader();
    reader.init(TestApp.host().getCurrentReactContext());
    for (String name : new String[] {"barcode.mdl", "sr.caffemodel"}) {
      assertTrue(name, new File(activity.getCacheDir(), name).length() > 0);
    }
    assertEquals("mine", new String(Files.readAllBytes(kept.toPath())));

    BitMatrix code = new QRCodeWriter().encode("ORDER-42", BarcodeFormat.QR_CODE, 240, 240);
    // A rotation of 90 still decodes, because QR codes read in any orientation.
    assertEquals("ORDER-42", reader.process(frame(code, 240, 240), 240, 240, 90));
    assertNull(reader.process(frame(null, 240, 240), 240, 240, 90));
    reader.release();
  }
}
