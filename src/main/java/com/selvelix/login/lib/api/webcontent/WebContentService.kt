/*
 * Downloads web content on the IO dispatcher and returns each result as a Deferred. Every method
 * runs a call on WebContentServiceInternal, then streams the response body into a single file or
 * through unzip into a destination directory, passing the optional progress channels along. The V3
 * flow first fetches a version manifest and returns early if the version is unchanged; otherwise
 * it clears the destination and unzips each listed archive.
 */
package com.selvelix.login.lib.api.webcontent

import com.selvelix.login.lib.util.deleteRecursively
import com.selvelix.login.lib.util.unzip
import com.selvelix.login.lib.util.writeToFile
import com.belritec.util.EcLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.SendChannel
import java.io.File

class WebContentService (private val service: WebContentServiceInternal) {

    fun downloadFileAsync(
        downloadUrl: String,
        destinationPath: File,
        progress: SendChannel<Long>? = null,
        totalProgress: SendChannel<Long>? = null
    ) = CoroutineScope(Dispatchers.IO).async {
        // execute() blocks the thread, so the work runs on Dispatchers.IO.
        val response = service.downloadWithDynamicUrl(downloadUrl).execute()
        // A missing body makes the result false.
        response.body()?.writeToFile(destinationPath, progressChannel = progress, totalChannel = totalProgress)?.await() ?: return@async false
    }

    fun downloadWebV1Async(
        destinationPath: File,
        progress: SendChannel<Long>? = null,
        totalProgress: SendChannel<Long>? = null
    ) = CoroutineScope(Dispatchers.IO).async {
        val response = service.downloadUri("webcontent").execute()
        return@async response.body()?.let {
            it.byteStream()?.unzip(destinationPath, progressChannel = progress, totalSizeChannel = totalProgress)?.await()
        } ?: false
    }

    fun downloadWebV3Async(
        destinationPath: File,
        currentVersion: String? = null,
        progress: SendChannel<Long>? = null,
        totalProgress: SendChannel<Long>? = null
    ) = CoroutineScope(Dispatchers.IO).async {
        val response = service.webContent2().body() ?: return@async null
        // If the version is unchanged, it is returned without downloading anything.
        return@async if (currentVersion == response.version) {
            response.version
        } else {
            EcLog.info("New version (${response.version}) found. Clean up previous cache if any.")
            destinationPath.deleteRecursively(false)

            // If the directory neither exists nor can be created, the result is null.
            if (destinationPath.isDirectory || destinationPath.mkdirs()) {
                response.webContentList?.map {
                    val streamResponse = service.downloadUri(it).execute()

                    return@map streamResponse.body()?.byteStream()
                        ?.unzip(destinationPath, progressChannel = progress, totalSizeChannel = totalProgress)
                        ?.await()
                }?.let {
                    // The version is returned only if every unzip awaited to true. A missing body
                    // gives a null entry, so results [true, null, true] give null. An empty list
                    // gives the version, and a null list gives null.
                    return@let if (it.all { result -> result == true }) {
                        response.version
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }
    }
}
