// Stand-in for androidx.camera:camera-core (alpha API): a camera that, once bound, "takes" a
// picture by writing a small 640x480 JPEG to the file; see CameraX.java.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executor;

public class ImageCapture extends UseCase {
  public enum CaptureMode { MIN_LATENCY, MAX_QUALITY }

  public enum ImageCaptureError { UNKNOWN_ERROR, FILE_IO_ERROR }

  private FlashMode flashMode = FlashMode.OFF;

  /**
   * The config, with its lens facing, is ignored here; CameraX builds the capture from it.
   */
  public ImageCapture(ImageCaptureConfig config) {}

  /**
   * The flash mode is kept but never used, so it does not change the written picture.
   */
  public void setFlashMode(FlashMode flashMode) {
    this.flashMode = flashMode;
  }


  public void takePicture(File file, Metadata metadata, Executor executor,
      OnImageSavedListener listener) {
    if (!CameraX.isBound(this)) {
      executor.execute(() -> listener.onError(ImageCaptureError.UNKNOWN_ERROR, "Not bound", null));
      return;
    }
    Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
    bitmap.eraseColor(Color.GRAY);
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
    } catch (Exception e) {
      executor.execute(() -> listener.onError(ImageCaptureError.FILE_IO_ERROR, e.toString(), e));
      return;
    }
    executor.execute(() -> listener.onImageSaved(file));
  }

  public static final class Metadata {
    public boolean isReversedHorizontal;
  }

  public interface OnImageSavedListener {
    void onImageSaved(File file);

    void onError(ImageCaptureError error, String message, Throwable cause);
  }
}
