/*
 * Downloads and unpacks web weighing content, and builds the station-info request, through the
 * Retrofit interface. downloadWebWeighingAsync runs on the IO dispatcher. It fetches the URI list
 * for the given version, clears the destination on a download without a version and makes sure the
 * directory exists. It then downloads and unzips each URI one after another. fetchStationInfo only
 * builds the call from the current cookie and company name, and the caller must execute it.
 */
package com.selvelix.login.lib.api.weightstation

import android.content.Context
import com.selvelix.login.lib.api.dto.WSStationResponse
import com.selvelix.login.lib.pref.CompanyPreferences
import com.selvelix.login.lib.util.deleteRecursively
import com.selvelix.login.lib.util.unzip
import com.belritec.util.EcLog
import java.io.File
import java.net.HttpCookie
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.SendChannel
import retrofit2.Call

class WeightStationService internal constructor(
    private val context: Context,
    private val authCookie: javax.inject.Provider<HttpCookie>,
    private val companyPreferences: CompanyPreferences,
    private val service: WeightStationServiceInternal
) {

    fun downloadWebWeighingAsync(
        destinationPath: File,
        version: String? = null,
        progressChannel: SendChannel<Long>? = null,
        totalChannel: SendChannel<Long>? = null
    ): Deferred<Boolean> =
        CoroutineScope(Dispatchers.IO).async {

            // First call for check file list to update
            val uriList = service.weighingWebContent(version)
                .execute()
                .body()
                ?: return@async false

            // Delete previous downloaded contents if any
            if (version == null) {
                // Only a download without a version clears the destination; a versioned call
                // unpacks over the files already there.
                EcLog.warn("New download. Clean up previous cache if any.")
                destinationPath.deleteRecursively(false)
            }
            // Null here means the path is not a directory and could not be created.
            val directory: File? = if (!destinationPath.isDirectory && !destinationPath.mkdirs()) {
                null
            } else {
                destinationPath
            }

            // Directory shall be available now
            directory ?: return@async false

            // Each unzip is awaited before the next URI is fetched. A missing body or unzip result
            // becomes null and makes the result false, while an empty URI list yields true.
            uriList.map {
                service.downloadUri(it)
                    .execute()
                    .body()
                    ?.byteStream()
                    ?.unzip(
                        destinationPath = directory,
                        progressChannel = progressChannel,
                        totalSizeChannel = totalChannel
                    )
                    ?.await()
            }.all { it == true }
        }

    /**
     * A missing company name is sent as an empty station path segment.
     */
    fun fetchStationInfo(): Call<WSStationResponse> =
        service.getStationInfo(
            authCookie = authCookie.get()?.toString(),
            station = companyPreferences.companyName.get() ?: ""
        )
}
