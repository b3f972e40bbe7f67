// Stand-in for androidx.camera:camera-core (alpha API): a preview that hands out a SurfaceTexture
// once bound; see CameraX.java.
package androidx.camera.core;

import android.graphics.SurfaceTexture;

public class Preview extends UseCase {
  private final PreviewConfig config;
  private OnPreviewOutputUpdateListener listener;
  private boolean torch;

  public Preview(PreviewConfig config) {
    this.config = config;
  }

  public void setOnPreviewOutputUpdateListener(OnPreviewOutputUpdateListener listener) {
    this.listener = listener;
  }

  public void removePreviewOutputListener() {
    listener = null;
  }

  public void clear() {}

  /**
   * Only the flag changes in this stub; CameraX switches the camera's torch.
   */
  public void enableTorch(boolean torch) {
    this.torch = torch;
  }

  public boolean isTorchOn() {
    return torch;
  }

  @Override
  void onBind() {
    OnPreviewOutputUpdateListener l = listener;
    if (l != null) {
      PreviewOutput output = new PreviewOutput(new SurfaceTexture(0));
      config.executor.execute(() -> l.onUpdated(output));
    }
  }

  public interface OnPreviewOutputUpdateListener {
    void onUpdated(PreviewOutput output);
  }

  public static final class PreviewOutput {
    private final SurfaceTexture surfaceTexture;

    PreviewOutput(SurfaceTexture surfaceTexture) {
      this.surfaceTexture = surfaceTexture;
    }

    public SurfaceTexture getSurfaceTexture() {
      return surfaceTexture;
    }
  }
}
