/*
 * Extension helpers for cache storage: recursive deletion, plus getters that return an internal or
 * external cache directory, optionally a subdirectory. The getters delete a plain file sitting at
 * the target path and then create the missing directories, ignoring errors, so the returned File
 * may not exist.
 */
package com.selvelix.login.lib.util

import android.content.Context
import com.belritec.util.EcLog

import java.io.File

/**
 * Children go first because a directory cannot be deleted until it is empty; with deleteSelf
 * false, a directory is only emptied but a file receiver is still removed.
 */
fun File.deleteRecursively(deleteSelf: Boolean) {
    try {
        this.listFiles()?.forEach { child ->
            child.deleteRecursively(true)
        }
        if (deleteSelf || this.isFile) {
            if (this.delete()) {
                EcLog.debug("Deleted ${this.absolutePath}")
            } else {
                EcLog.warn("Cannot delete ${this.absolutePath}")
            }
        }
    } catch (e: Throwable) {
        // Failures while deleting are ignored
    }
}


/**
 * With a null subPath, the cache root itself is returned.
 */
fun Context.cacheDir(subPath: String? = null): File {
    val target = if (subPath != null) {
        File(this.cacheDir, subPath)
    }
    else {
        this.cacheDir
    }

    if (target.isFile) {
        target.delete()
    }
    if (!target.isDirectory) {
        try {
            target.mkdirs()
        } catch (e: Throwable) {
            // Failures while creating the directory are ignored
        }
    }
    return target
}

fun Context.externalCacheDir(subPath: String?): File {
    val target = if (subPath != null) {
        // externalCacheDir is null when external storage is unavailable, so the internal cache is
        // used instead.
        File(this.externalCacheDir ?: this.cacheDir, subPath)
    }
    else {
        this.externalCacheDir ?: this.cacheDir
    }

    if (target.isFile) {
        target.delete()
    }
    if (!target.isDirectory) {
        try {
            target.mkdirs()
        } catch (e: Throwable) {
            // Failures while creating the directory are ignored
        }
    }
    return target
}

/**
 * For the package "a.b" this gives "a.b.fileProvider".
 */
fun Context.fileProviderAuthority(): String = "${packageName}.fileProvider"
