/*
 * Builds version-check and file-download calls from the service, adding this app's identity to the
 * version check.
 */
package com.selvelix.login.lib.api.download

import android.content.Context
import android.content.pm.PackageManager
import com.selvelix.login.lib.api.dto.LIVersionCheckResponse
import retrofit2.Call

class DownloadRepository(private val context: Context, private val service: LIDownloadServiceInternal) {

    /**
     * Uses this app's package name and installed versionName as path values. A null versionName
     * becomes an empty string, and getPackageInfo throws if the package is not found.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun checkVersionUpdate(): Call<LIVersionCheckResponse> {
        val packageName = context.packageName
        return service.checkVersionUpdate(
            packageName, context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        )
    }

    fun downloadFile(downloadUri: String) = service.download(downloadUri)
}
