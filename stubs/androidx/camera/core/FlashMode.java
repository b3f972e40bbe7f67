// Stand-in for androidx.camera:camera-core (alpha API): flash modes; see CameraX.java.
package androidx.camera.core;

public enum FlashMode { AUTO, ON, OFF }
