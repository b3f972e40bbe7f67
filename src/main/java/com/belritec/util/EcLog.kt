/*
 * Wraps android.util.Log with a process-wide level filter, a default tag, a caller-location prefix
 * and splitting of long messages. Each public level method compares getLogLevel() with its Log
 * priority, then buildMessage prepends the thread id and the first stack frame outside EcLog, and
 * printLog sends the text to the matching LogPrinter. The level, tag and listeners are mutable
 * state on the singleton with no locking. Until setLogLevel receives a real level, the unset value
 * maps to 100 and every method prints nothing. Of the level methods, only wtf notifies the error
 * listener.
 */
package com.belritec.util

import android.os.Process
import android.util.Log

object EcLog {
    /**
     * One LogPrinter per priority keeps printLog independent of the level; each forwards straight
     * to the Log method of that priority and returns its int result.
     */
    private val verboseLogger = object : LogPrinter {
        override fun printWithThrowable(tag: String?, message: String?, tr: Throwable?) =
            Log.v(tag, message, tr)

        override fun printMessage(tag: String?, message: String) = Log.v(tag, message)
    }
    private val debugLogger = object : LogPrinter {
        override fun printWithThrowable(tag: String?, message: String?, tr: Throwable?) =
            Log.d(tag, message, tr)

        override fun printMessage(tag: String?, message: String) = Log.d(tag, message)
    }
    private val infoLogger = object : LogPrinter {
        override fun printWithThrowable(tag: String?, message: String?, tr: Throwable?) =
            Log.i(tag, message, tr)

        override fun printMessage(tag: String?, message: String) = Log.i(tag, message)
    }
    private val warnLogger = object : LogPrinter {
        override fun printWithThrowable(tag: String?, message: String?, tr: Throwable?) =
            Log.w(tag, message, tr)

        override fun printMessage(tag: String?, message: String) = Log.w(tag, message)
    }
    private val errorLogger = object : LogPrinter {
        override fun printWithThrowable(tag: String?, message: String?, tr: Throwable?) =
            Log.e(tag, message, tr)

        override fun printMessage(tag: String?, message: String) = Log.e(tag, message)
    }
    private val wtfLogger = object : LogPrinter {
        override fun printWithThrowable(tag: String?, message: String?, tr: Throwable?) =
            Log.wtf(tag, message, tr)

        override fun printMessage(tag: String?, message: String) = Log.wtf(tag, message)
    }

    /**
     * Tag used by the overloads that take no tag.
     */
    private var tag: String = "ECLog"

    /**
     * -1 means never set; getLogLevel reads it as 100, which is above Log.ASSERT, so logging stays
     * off until setLogLevel gets a level from 2 to 7.
     */
    private var logLevel: Int = -1

    /**
     * Called by the tagged wtf after printing, with the caller's raw message rather than the built
     * one.
     */
    private var errorListener: ErrorListener? = null
    private var fallbackListener: ErrorListener? = null

    interface ErrorListener {
        fun onError(message: String?, tr: Throwable?)
    }

    private interface LogPrinter {
        fun printWithThrowable(tag: String?, message: String?, tr: Throwable?): Int
        fun printMessage(tag: String?, message: String): Int
    }

    /**
     * Returns 0 when the effective level is above VERBOSE, and also when there is neither a
     * message nor a throwable; the other tagged overloads apply the same two checks.
     */
    fun verbose(tag: String?, message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.VERBOSE) {
            return 0
        }
        if (message == null && tr == null) {
            return 0
        }

        val msg = buildMessage(message)
        return printLog(verboseLogger, tag, msg, tr)
    }

    /**
     * Uses the shared tag from setTag and checks only the level.
     */
    fun verbose(message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.VERBOSE) {
            return 0
        }
        val msg = buildMessage(message)
        return printLog(verboseLogger, tag, msg, tr)
    }

    fun debug(tag: String?, message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.DEBUG) {
            return 0
        }
        if (message == null && tr == null) {
            return 0
        }
        val msg = buildMessage(message)
        return printLog(debugLogger, tag, msg, tr)
    }

    fun debug(message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.DEBUG) {
            return 0
        }
        val msg = buildMessage(message)
        return printLog(debugLogger, tag, msg, tr)
    }

    fun info(tag: String?, message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.INFO) {
            return 0
        }
        if (message == null && tr == null) {
            return 0
        }
        val msg = buildMessage(message)
        return printLog(infoLogger, tag, msg, tr)
    }

    fun info(message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.INFO) {
            return 0
        }
        val msg = buildMessage(message)
        return printLog(infoLogger, tag, msg, tr)
    }

    fun warn(tag: String?, message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.WARN) {
            return 0
        }
        if (message == null && tr == null) {
            return 0
        }
        val msg = buildMessage(message)
        return printLog(warnLogger, tag, msg, tr)
    }

    fun warn(message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.WARN) {
            return 0
        }
        val msg = buildMessage(message)
        return printLog(warnLogger, tag, msg, tr)
    }

    fun error(tag: String?, message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.ERROR) {
            return 0
        }
        if (message == null && tr == null) {
            return 0
        }
        val msg = buildMessage(message)

        return printLog(errorLogger, tag, msg, tr)
    }

    fun error(message: String?, tr: Throwable? = null): Int {
        if (getLogLevel() > Log.ERROR) {
            return 0
        }
        val msg = buildMessage(message)
        return printLog(errorLogger, tag, msg, tr)

    }

    fun wtf(tag: String?, message: String?, tr: Throwable? = null): Int {
        // Because this compares with Log.ASSERT, wtf prints at every level from VERBOSE to ASSERT
        // and is silenced only by 100 or the unset level.
        if (getLogLevel() > Log.ASSERT) {
            return 0
        }
        if (message == null && tr == null) {
            return 0
        }
        val msg = buildMessage(message)
        val result = printLog(wtfLogger, tag, msg, tr)
        // Reached only after both checks pass; the listener does not affect the returned count.
        errorListener?.onError(message, tr)
        return result
    }

    /**
     * Delegating to the tagged overload gives this form the null check and the listener call too.
     */
    fun wtf(message: String?, tr: Throwable? = null): Int =
        wtf(tag = tag, message = message, tr = tr)


    /**
     * The result always starts with the caller prefix, so a null message still yields a non-empty
     * string.
     */
    private fun buildMessage(message: String?): String {
        val msgBuilder = StringBuilder()
        appendCallerInfo(msgBuilder)
        if (message != null) {
            msgBuilder.append(message)
        }
        return msgBuilder.toString()
    }

    private fun appendCallerInfo(stringBuilder: StringBuilder) {
        val selfClass = EcLog::class.java
        stringBuilder.append("<").append(Process.myTid()).append(">[")
        try {
            // A new Throwable captures the current stack; frames whose class is EcLog, such as
            // this method, buildMessage and the public level method, are skipped, and the first
            // other frame is taken as the caller.
            val stackTrace = Throwable().stackTrace ?: return
            var callerStack: StackTraceElement? = null
            for (element in stackTrace) {
                if (element.className == selfClass.name) {
                    continue
                }
                callerStack = element
                break
            }
            if (callerStack == null) return
            val callerClassName = callerStack.className
            // Keeps the text after the last '$': for com.x.Foo$Bar it is Bar, giving
            // <1234>[(Foo.kt:42)Bar#run] ; a class name without '$' gives an empty string, so only
            // the file, line and method show.
            val shortName = callerClassName.substringAfterLast('$', "")

            stringBuilder.append("(").append(callerStack.fileName)
                .append(":").append(callerStack.lineNumber)
                .append(")")

            if (shortName.isNotEmpty()) {
                stringBuilder.append(shortName)
            }
            stringBuilder.append("#").append(callerStack.methodName)
        } finally {
            // Runs on every exit, so the bracket is closed even when no caller frame is found,
            // giving <tid>[] .
            stringBuilder.append("] ")
        }
    }

    /**
     * Current thread id, prepended to each chunk of a long message.
     */
    private fun threadPrefix(): String {
        return "<${Process.myTid()}>"
    }

    fun setTag(value: String) {
        tag = value
    }

    /**
     * Because -1 is ignored, the unset state cannot be restored once a level is set; 100 is
     * accepted to turn logging off, and any value outside 2 to 7 that is not -1 or 100 throws.
     */
    fun setLogLevel(level: Int) {
        when (level) {
            // -1 leaves the current level unchanged
            -1 -> {}
            in Log.VERBOSE..Log.ASSERT, 100 -> logLevel = level
            else -> throw IllegalArgumentException("Invalid log level passed to setLogLevel: $level")
        }

    }

    fun getLogLevel(): Int {
        return if (logLevel != -1) {
            logLevel
        } else {
            100
        }
    }

    /**
     * False for 100, which covers both the explicit off value and the unset state.
     */
    fun isEnabled() = getLogLevel() != 100

    fun setErrorListener(listener: ErrorListener?) {
        errorListener = listener
    }

    fun setFallbackListener(listener: ErrorListener?) {
        fallbackListener = listener
    }

    private fun printLog(logger: LogPrinter, tag: String?, message: String?, tr: Throwable?): Int {
        // Accumulates the int results of every Log call made for this message.
        var result = 0
        // A 5000-character message is printed as chunks 0..2048, 2048..4096 and 4096..5000, each
        // prefixed with its sequence number 0, 1, 2 and the thread prefix, so the pieces can be
        // put back in order.
        if (message != null && message.length > 2048) {
            val tidString = threadPrefix()
            val budget = 2048
            var start = 0
            var seq = 0
            while (start < message.length) {
                val end = start + budget
                result += if (end <= message.length) {
                    logger.printMessage(
                        tag,
                        "$seq" + tidString + message.substring(start, end)
                    )
                } else {
                    // The last, shorter chunk runs to the end of the message.
                    logger.printMessage(tag, "$seq" + tidString + message.substring(start))
                }
                start += budget
                seq++
            }
            // The throwable is printed in its own call with an empty message after all the chunks.
            if (tr != null) {
                result += logger.printWithThrowable(tag, "", tr)
            }
            return result
        } else {
            // Messages of up to 2048 characters go out in a single call that also carries the
            // throwable.
            return logger.printWithThrowable(tag, message, tr)
        }
    }
}
