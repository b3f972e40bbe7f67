// Stand-in for com.camerakit:jpegkit (native, not served): Jpeg(bytes).rotate(degrees) and
// getJpegBytes(), done with android.graphics (decode, rotate, encode).
package com.jpegkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import java.io.ByteArrayOutputStream;

public class Jpeg {
  private byte[] bytes;

  public Jpeg(byte[] bytes) {
    this.bytes = bytes;
  }

  public void rotate(int degrees) {
    if (degrees % 360 == 0) {
      return;
    }
    // Decodes into a full Bitmap and re-encodes at quality 95, unlike jpegkit's native transform.
    Bitmap source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    Matrix matrix = new Matrix();
    matrix.postRotate(degrees);
    Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    rotated.compress(Bitmap.CompressFormat.JPEG, 95, out);
    bytes = out.toByteArray();
  }

  public byte[] getJpegBytes() {
    return bytes;
  }
}
