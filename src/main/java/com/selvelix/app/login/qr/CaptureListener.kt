/*
 * Declares one callback that receives the capture activity once it exists.
 */
package com.selvelix.app.login.qr

interface CaptureListener {

    fun onCaptureAttached(activity: CaptureWithSwitchActivity)
}
