/*
 * Forwards Pushy SDK error and debug log messages to EcLog at the same levels, under one fixed
 * tag.
 */
package com.selvelix.app

import com.belritec.util.EcLog
import me.pushy.sdk.util.PushyLogger

class PushyLogForwarder : PushyLogger.PushyLogListener {
    override fun onErrorLog(message: String) {
        EcLog.error("LoginApp_Pushy", message)
    }

    override fun onDebugLog(message: String) {
        EcLog.debug("LoginApp_Pushy", message)
    }
}
