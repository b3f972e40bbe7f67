package com.belritec.util

import android.app.Application
import android.os.Process
import java.io.File
import java.io.IOException

/**
 * Copies this app's log output into a file through logcat while it runs. There is one logger per
 * process; [attach] returns it.
 */
class FileLogger private constructor(private val application: Application) {

    companion object {
        @Volatile
        private var instance: FileLogger? = null

        @JvmStatic
        @Synchronized
        fun attach(application: Application): FileLogger =
            instance ?: FileLogger(application).also { instance = it }
    }

    private var logFile: File? = null

    private var process: java.lang.Process? = null

    /** The file written to; without one, the app's files dir holds "app_log.txt". */
    fun setLogFile(file: File) {
        logFile = file
    }

    /** Starts writing, unless already started. A failure to start is logged and leaves it stopped. */
    @Synchronized
    fun start() {
        if (process != null) return
        val file = logFile ?: File(application.filesDir, "app_log.txt")
        process = try {
            ProcessBuilder("logcat", "-f", file.absolutePath, "-v", "time", "--pid=${Process.myPid()}")
                .redirectErrorStream(true)
                .start()
        } catch (e: IOException) {
            EcLog.error("Cannot start file logging", e)
            null
        }
    }

    @Synchronized
    fun stop() {
        process?.destroy()
        process = null
    }
}
