/*
 * Finds a camera whose facing direction matches a value saved in SharedPreferences, or defaultId
 * when nothing is saved. Lollipop and later use the Camera2 CameraManager, and older versions use
 * the Camera API. Both lookups return the first matching ID, or -1 when no camera matches.
 */
package com.selvelix.app.login.util

import android.content.Context
import android.content.SharedPreferences
import android.hardware.Camera
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build

/**
 * Resolves camera ID for both Camera1 and Camera2 APIs.
 */
object CameraIdResolver {
    private const val prefKeyLastCameraId = "LastCameraId"

    /**
     * Resolves the camera ID based on the SDK version and saved preferences.
     */
    fun resolveCameraId(context: Context, preferences: SharedPreferences, defaultId: Int): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findCameraIdByLensFacing(context, loadSavedCameraId(preferences, defaultId))
        } else {
            findCameraIdByFacing(loadSavedCameraId(preferences, defaultId))
        }
    }

    /**
     * Finds the camera ID by facing (Camera1 API).
     */
    fun findCameraIdByFacing(facing: Int): Int {
        val cameraInfo = Camera.CameraInfo()
        val nCameras = Camera.getNumberOfCameras()
        repeat(nCameras) { id ->
            Camera.getCameraInfo(id, cameraInfo)
            if (cameraInfo.facing == facing) {
                // The first match wins. With a back camera at 0 and a front camera at 1, asking
                // for the front facing returns 1.
                return id
            }
        }
        return -1
    }

    /**
     * Finds the camera ID by lens facing (Camera2 API).
     */
    fun findCameraIdByLensFacing(context: Context, lensFacing: Int): Int {
        (context.getSystemService(Context.CAMERA_SERVICE) as? CameraManager)?.let { manager ->
            try {
                manager.cameraIdList?.forEach { id ->
                    if (manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING) == lensFacing) {
                        // Camera2 IDs are strings. An ID that is not numeric throws here, and like
                        // any CameraManager failure it is swallowed, so -1 is returned.
                        return id.toInt()
                    }
                }
            } catch (ignored: Exception) {
            }
        }
        return -1
    }

    /**
     * Synchronized on the CameraIdResolver object, so loads and saves from different threads do
     * not interleave.
     */
    @Synchronized
    private fun loadSavedCameraId(preferences: SharedPreferences, defaultId: Int): Int {
        return preferences.getInt(prefKeyLastCameraId, defaultId)
    }

    @Synchronized
    fun saveCameraId(preferences: SharedPreferences, cameraId: Int?) {
        preferences.edit().run {
            // A null cameraId removes the stored value, so the next resolve falls back to
            // defaultId.
            if (cameraId == null || putInt(prefKeyLastCameraId, cameraId) == null) {
                clearSavedCameraId(this)
            }
            // apply() writes to disk asynchronously, but this SharedPreferences instance sees the
            // change at once.
            apply()
        }
    }

    private fun clearSavedCameraId(editor: SharedPreferences.Editor): SharedPreferences.Editor {
        return editor.remove(prefKeyLastCameraId)
    }
}
