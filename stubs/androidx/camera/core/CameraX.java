// Stand-in for androidx.camera:camera-core (the alpha API the app calls; not served at that API).
// A plain device stand-in: use cases bound to a lifecycle owner are kept in a set; a bound Preview
// gets a SurfaceTexture at once and a bound ImageCapture writes a small JPEG when it takes a picture.
package androidx.camera.core;

import androidx.lifecycle.LifecycleOwner;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CameraX {
  public enum LensFacing { FRONT, BACK }

  static final Set<UseCase> bound = Collections.synchronizedSet(new LinkedHashSet<>());

  private CameraX() {}

  public static void bindToLifecycle(LifecycleOwner owner, UseCase... useCases) {
    for (UseCase useCase : useCases) {
      bound.add(useCase);
      useCase.onBind();
    }
  }

  public static boolean isBound(UseCase useCase) {
    return bound.contains(useCase);
  }

  public static void unbind(UseCase... useCases) {
    for (UseCase useCase : useCases) {
      bound.remove(useCase);
    }
  }

  public static void unbindAll() {
    bound.clear();
  }
}
