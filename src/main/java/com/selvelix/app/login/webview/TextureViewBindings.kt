/*
 * Re-adds the TextureView as the first child of its parent, then gives it the supplied
 * SurfaceTexture. A null texture does nothing, and failures are ignored.
 */
package com.selvelix.app.login.webview

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.ViewGroup

fun TextureView.reattachSurfaceTexture(surfaceTexture: SurfaceTexture?) {
    if (surfaceTexture == null) return
    try {
        val parentView = parent as ViewGroup
        parentView.removeView(this)
        parentView.addView(this, 0)
        setSurfaceTexture(surfaceTexture)
    } catch (e: Throwable) {
    }
}
