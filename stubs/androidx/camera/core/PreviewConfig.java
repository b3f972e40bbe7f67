// Stand-in for androidx.camera:camera-core (alpha API): preview settings; see CameraX.java.
package androidx.camera.core;

import android.util.Size;
import java.util.concurrent.Executor;

public final class PreviewConfig {
  final CameraX.LensFacing lensFacing;
  final Size targetResolution;
  final Executor executor;

  PreviewConfig(Builder builder) {
    lensFacing = builder.lensFacing;
    targetResolution = builder.targetResolution;
    executor = builder.executor;
  }

  public static final class Builder {
    private CameraX.LensFacing lensFacing = CameraX.LensFacing.BACK;
    /**
     * Lens and resolution are stored but unused here; the SurfaceTexture gets no size from them,
     * unlike in CameraX.
     */
    private Size targetResolution = new Size(640, 480);
    private Executor executor = Runnable::run;

    public Builder setLensFacing(CameraX.LensFacing lensFacing) {
      this.lensFacing = lensFacing;
      return this;
    }

    public Builder setTargetResolution(Size size) {
      targetResolution = size;
      return this;
    }

    public Builder setBackgroundExecutor(Executor executor) {
      this.executor = executor;
      return this;
    }

    public PreviewConfig build() {
      return new PreviewConfig(this);
    }
  }
}
