// Stand-in for androidx.camera:camera-core (alpha API): base of the use cases; see CameraX.java.
package androidx.camera.core;

public abstract class UseCase {
  void onBind() {}
}
