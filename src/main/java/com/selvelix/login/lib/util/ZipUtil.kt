/*
 * Extracts a zip stream into a directory on the IO dispatcher and reports success as a
 * Deferred<Boolean> instead of throwing. Entries are read in order: directory entries are created,
 * and file entries are copied through one shared buffer. After every read, the running byte count
 * goes to the optional progress channel. An entry whose canonical path leaves the destination
 * aborts the whole extraction, and files extracted before it stay on disk.
 */
package com.selvelix.login.lib.util

import com.belritec.util.EcLog
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.SendChannel

/**
 * Completes with true only when every entry was extracted; any Throwable, including a send on a
 * closed channel, gives false. The coroutine runs in a new scope that is not tied to the caller.
 */
fun InputStream.unzip(destinationPath: File, bufferSize: Int = 8192, progressChannel: SendChannel<Long>? = null, totalSizeChannel: SendChannel<Long>? = null): Deferred<Boolean> = CoroutineScope(Dispatchers.IO).async {
    var zipInputStream: ZipInputStream? = null
    var totalSize = 0L
    try {
        BufferedInputStream(this@unzip).let { bufferedInputStream ->
            totalSizeChannel?.send(bufferedInputStream.available().toLong())
            zipInputStream = ZipInputStream(bufferedInputStream)
            val buffer = ByteArray(bufferSize)
            val destinationCanonicalPath = destinationPath.canonicalPath
            var zipEntry: ZipEntry? = zipInputStream!!.nextEntry

            while (zipEntry != null) {

                val zipEntryName = zipEntry!!.name

                EcLog.debug("Unzip $zipEntryName")
                val destinationFile = File(destinationPath, zipEntryName)
                val destinationFileCanonicalPath = destinationFile.canonicalPath
                // Canonical paths resolve .. and symbolic links, e.g. with destination /data/x an
                // entry ../y resolves to /data/y and throws; the separator suffix keeps /data/xy
                // from passing as inside /data/x.
                if (destinationFileCanonicalPath != destinationCanonicalPath &&
                    !destinationFileCanonicalPath.startsWith(destinationCanonicalPath + File.separator)
                ) {
                    throw IOException("Zip entry is outside of the target directory: $zipEntryName")
                }
                if (zipEntry!!.isDirectory) {
                    // A failed mkdirs is only logged and extraction continues.
                    if (!destinationFile.isDirectory && !destinationFile.mkdirs()) {
                        EcLog.info(
                            "Error on create folder paths : " +
                                    destinationFile.absolutePath
                        )
                    }
                } else {
                    val nestedParentDirFile = destinationFile.parentFile

                    // A failed mkdirs is only logged; opening the output stream then throws, so
                    // the extraction returns false.
                    if (!nestedParentDirFile.isDirectory && !nestedParentDirFile.mkdirs()) {
                        EcLog.info(
                            "Error on create folder paths : " +
                                    nestedParentDirFile.absolutePath
                        )
                    }

                    var byteCount = 0
                    FileOutputStream(destinationFile).apply {
                        try {
                            // read returns -1 at the end of the current entry, ending the loop;
                            // totalSize accumulates across all entries, so progress values are
                            // cumulative.
                            while (zipInputStream!!.read(buffer).also { byteCount = it } > 0) {
                                totalSize += byteCount
                                progressChannel?.send(totalSize)


                                write(buffer, 0, byteCount)
                            }
                        } catch (e: Throwable) {
                            // On a failed read, write or send, the partly written file is closed
                            // and deleted before the error reaches the outer catch.
                            try {
                                close()
                            } catch (ignored: Throwable) {
                            }
                            destinationFile.delete()
                            throw e
                        }
                        close()
                    }

                    zipInputStream!!.closeEntry()
                }

                zipEntry = zipInputStream!!.nextEntry

            }
            EcLog.debug("Completed unzip to $destinationPath")
        }
        true
    } catch (ignored: Throwable) {
        false
    } finally {
        try {
            // Closing the zip stream also closes the buffered stream and the receiver stream it
            // wraps.
            zipInputStream?.close()
        } catch (ignored: Throwable) {
        }
    }
}
