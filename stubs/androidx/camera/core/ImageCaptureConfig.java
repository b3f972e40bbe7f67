// Stand-in for androidx.camera:camera-core (alpha API): capture settings; see CameraX.java.
package androidx.camera.core;

public final class ImageCaptureConfig {
  final CameraX.LensFacing lensFacing;

  ImageCaptureConfig(Builder builder) {
    lensFacing = builder.lensFacing;
  }

  public static final class Builder {
    private CameraX.LensFacing lensFacing = CameraX.LensFacing.BACK;

    /**
     * Capture mode and target rotation are ignored here; CameraX keeps both in the config.
     */
    public Builder setCaptureMode(ImageCapture.CaptureMode mode) {
      return this;
    }

    public Builder setTargetRotation(int rotation) {
      return this;
    }

    public Builder setLensFacing(CameraX.LensFacing lensFacing) {
      this.lensFacing = lensFacing;
      return this;
    }

    public ImageCaptureConfig build() {
      return new ImageCaptureConfig(this);
    }
  }
}
