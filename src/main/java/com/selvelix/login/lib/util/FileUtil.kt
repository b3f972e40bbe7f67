package com.selvelix.login.lib.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

import com.belritec.util.EcLog

import okhttp3.ResponseBody

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Get a file path from a Uri. This will get the the path for Storage Access
 * Framework Documents, as well as the _data field for the MediaStore and
 * other file-based ContentProviders.
 *
 * @param context The context.
 * @receiver The Uri to query.
 */
fun Uri.getFileFromUri(context: Context, authority: String): File? {
    val path = getPathFromUri(context, authority)
    if (path != null && isLocalPath(path)) {
        return File(path)
    }
    // since local file is not valid, return null
    return null
}

fun Uri.getPathFromUri(context: Context, authority: String): String? {
    EcLog.verbose("Authority: ${authority}, Fragment: ${fragment}, Port: ${port}, Query: ${query}, Scheme: ${scheme}, Host: ${host}, Segments: ${pathSegments}")
    // DocumentProvider
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, this)) {
        if (isAuthorityMatch(authority)) {
            return DocumentsContract.getDocumentId(this)
        }
        // ExternalStorageProvider
        else if (isExternalStorageDocument()) {
            val docId = DocumentsContract.getDocumentId(this)
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]

            if ("primary".equals(type, ignoreCase = true)) {
                return Environment.getExternalStorageDirectory().absolutePath + "/" + split[1]
            }
        }
        else if (isDownloadsDocument()) {
            val id: String = DocumentsContract.getDocumentId(this)
            if (id.startsWith("raw:")) {
                return id.substring(4)
            }
            val numericId = id.toLongOrNull() ?: return null
            val contentUri = ContentUris.withAppendedId(
                Uri.parse("content://downloads/public_downloads"), numericId
            )

            return contentUri.queryDataColumn(context, null, null)
        }
        else if (isMediaDocument()) {
            val docId = DocumentsContract.getDocumentId(this)
            val split = docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val type = split[0]
            var contentUri: Uri? = null
            when (type) {
                "image" -> {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
                "video" -> {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                }
                "audio" -> {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
            }

            val selection = "_id=?"
            val selectionArgs = arrayOf(split[1])

            return contentUri?.queryDataColumn(context, selection, selectionArgs)
        }
    }
    // MediaStore (and general)
    else if ("content".equals(scheme, ignoreCase = true)) {
        if (isGooglePhotosUri()) {
            return lastPathSegment
        }

        return queryDataColumn(context, null, null)
    }
    // File
    else if ("file".equals(scheme, ignoreCase = true)) {
        return path
    }

    return null
}


/**
 * Get the value of the data column for this Uri. This is useful for
 * MediaStore Uris, and other file-based ContentProviders.
 *
 * @param context The context.
 * @param selection (Optional) Filter used in the query.
 * @param selectionArgs (Optional) Selection arguments used in the query.
 * @return The value of the _data column, which is typically a file path.
 */
fun Uri.queryDataColumn(context: Context, selection: String?, selectionArgs: Array<String>?): String? {
    var cursor: Cursor? = null
    val column = MediaStore.Images.Media.DATA
    val projection = arrayOf(column)
    try {
        cursor = context.contentResolver.query(this, projection, selection, selectionArgs, null)
        return if (cursor != null && cursor.moveToFirst()) {
            if (EcLog.isEnabled()) DatabaseUtils.dumpCursor(cursor)
            val columnIndex = cursor.getColumnIndexOrThrow(column)
            cursor.getString(columnIndex)
        }
        else {
            null
        }
    } finally {
        cursor?.close()
    }
}

// -------------------------------------------------------------------------------------------------


fun Uri.isAuthorityMatch(authority: String): Boolean = this.authority == authority


fun Uri.isExternalStorageDocument(): Boolean = authority == "com.android.externalstorage.documents"


fun Uri.isDownloadsDocument(): Boolean = authority == "com.android.providers.downloads.documents"


fun Uri.isMediaDocument(): Boolean = authority == "com.android.providers.media.documents"


fun Uri.isGooglePhotosUri(): Boolean = authority == "com.google.android.apps.photos.content"


/**
 * @param value The path to check.
 * @return Whether the path is set and is not an http or https URL.
 */
private fun isLocalPath(value: String?): Boolean {
    return value != null && !value.startsWith("http://") && !value.startsWith("https://")
}

// -------------------------------------------------------------------------------------------------

fun ResponseBody.writeToFile(destinationPath: File, bufferSize: Int = 8192, progressChannel: kotlinx.coroutines.channels.SendChannel<in Long>? = null, totalChannel: kotlinx.coroutines.channels.SendChannel<in Long>? = null): Deferred<Boolean> {
    return CoroutineScope(Dispatchers.IO).async {
        var finalProgress: Long = 0
        var stream: OutputStream? = null
        var inputStream: InputStream? = null
        var ret = false

        try {
            val buffer = ByteArray(bufferSize)
            val contentlength = contentLength()
            if (contentlength > 0) {
                totalChannel?.send(contentlength)
            }
            inputStream = byteStream()
            stream = FileOutputStream(destinationPath, false)
            var len: Int
            while (true) {
                len = inputStream.read(buffer)
                if (len != -1) {
                    stream.write(buffer, 0, len)
                    finalProgress += len
                    progressChannel?.send(finalProgress)
                }
                else {
                    break
                }

            }

            EcLog.verbose("Finished write")
            stream.flush()
            ret = true
        } catch (e: Throwable) {
            // Any failure results in false
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
            }
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
        }
        ret
    }
}
