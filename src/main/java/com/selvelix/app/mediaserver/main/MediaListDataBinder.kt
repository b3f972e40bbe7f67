/*
 * Backs the media server list screen: it fetches the media list through MediaService, feeds it to
 * a RecyclerView via a binding adapter, and downloads and opens media or uploads a picked file.
 * Setting mediaListResponse triggers a callback that fills mediaList or errorMessage, which the
 * layout observes. A tap stores the file locally under mediaServerDir and reuses it on later taps.
 * An upload needs openFilePicker first, then the host must forward its result to onActivityResult
 * with code 10001; the list is refreshed on every resume and after every upload attempt.
 */
package com.selvelix.app.mediaserver.main

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.databinding.BindingAdapter
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.api.dto.MediaData
import com.selvelix.login.lib.api.dto.MediaListResponse
import com.selvelix.login.lib.api.dto.MediaUploadResponse
import com.selvelix.login.lib.api.mediaserver.MediaService
import com.selvelix.login.lib.api.webcontent.WebContentService
import com.selvelix.login.lib.util.fileProviderAuthority
import com.selvelix.login.lib.util.getFileFromUri
import com.belritec.support.activity.ActivityHelper
import com.belritec.support.ui.BaseViewModel
import com.belritec.util.EcLog
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import java.io.File

class MediaListDataBinder(
    application: SelveLixApplication,
    private val navigator: QrScanNavigator,
    private val messenger: ActivityHelper,
    private val mediaServerApi: MediaService?,
    private val webContentApi: WebContentService?,
    private val mediaServerDir: File,
    val picasso: Picasso
): BaseViewModel(application) {

    val title = ObservableField(StringResources.app_name_media_server)

    val mediaList = ObservableField<List<MediaData>>()
    /**
     * Holds the getMediaList call only while refreshMediaList executes it, and is reset to null in
     * that method's finally block.
     */
    var uploadResponse = ObservableField<Call<MediaListResponse>>()

    /**
     * The callback runs on each change notification: a response with non-null content copies it
     * into mediaList and clears the error, while a null response or null content shows the list
     * error with the status code, or -1 when the response itself is null.
     */
    val mediaListResponse = ObservableField<MediaListResponse>().apply {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val list: MediaListResponse? = (sender as? ObservableField<*>)?.get() as? MediaListResponse
                if (list != null && list.content != null) {
                    this@MediaListDataBinder.mediaList.set(list.content)
                    this@MediaListDataBinder.errorMessage.set(null)
                } else {
                    errorMessage.set(getApplication<Application>()
                        .getString(StringResources.error_on_get_media_list, list?.statusCode ?: -1))
                }
            }
        })
    }

    val errorMessage = ObservableField<String>()

    val mediaClickListener = object : MediaListAdapter.OnMediaSelectedListener {
        override fun onMediaSelected(data: MediaData?) {
            EcLog.debug("Click : ${data?.filename}")
            data ?: return
            CoroutineScope(context = Dispatchers.Main).launch {
                try {
                    // The local folder is named after the last path segment of urlToFile, so
                    // "media/files/42" is saved as mediaServerDir/42/<filename>.
                    val saveDir = File(mediaServerDir, data.urlToFile.substringAfterLast('/'))
                    val file = File(saveDir, data.filename)
                    // Both paths are compared in canonical form, so a segment or filename
                    // containing ".." that resolves outside mediaServerDir is refused with the
                    // download error before any directory is created.
                    if (!isInsideDir(mediaServerDir, saveDir) || !isInsideDir(saveDir, file)) {
                        messenger.showToast(application.getString(StringResources.error_download_media, data.filename), Toast.LENGTH_SHORT)
                        return@launch
                    }
                    saveDir.mkdirs()
                    // A file already on disk is opened directly, so each media item is downloaded
                    // at most once unless the file is removed.
                    if (!file.isFile) {
                        // Need to download first
                        messenger.showProgress()
                        val downloadTask = webContentApi?.downloadFileAsync(data.urlToFile, file)
                        // A missing WebContentService gives a null task, which counts as a failed
                        // download just like a false result.
                        val downloaded = downloadTask?.await() == true
                        if (!downloaded) {
                            // Failed file not online or error
                            messenger.showToast(application.getString(StringResources.error_download_media, data.filename), Toast.LENGTH_SHORT)
                            return@launch
                        }
                    }
                    // Open the media
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        // The file is exposed as a content URI through the app's FileProvider,
                        // with its MIME type taken from the content resolver, and the read grant
                        // lets the receiving app open it.
                        val uri = FileProvider.getUriForFile(application, application.fileProviderAuthority(), file)
                        setDataAndType(uri, application.contentResolver.getType(uri))
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }.also { openIntent ->
                        navigator.startActivity(openIntent)
                    }
                } catch (ex: ActivityNotFoundException) {
                    // Raised when no installed app handles ACTION_VIEW for this type; any other
                    // failure falls through to the download error below.
                    messenger.showToast(application.getString(StringResources.error_open_media), Toast.LENGTH_SHORT)
                } catch (ex: Throwable) {
                    messenger.showToast(application.getString(StringResources.error_download_media, data.filename), Toast.LENGTH_SHORT)
                } finally {
                    // Runs on every exit, including the early returns and cached files where
                    // showProgress was never called.
                    messenger.hideProgress()
                }
            }
        }
    }
    
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10001 is the request code used by openFilePicker
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { fileUri ->
                EcLog.info("Selected file - Uri: $fileUri")
                val app = getApplication<Application>()
                var fileName: String? = null
                // upload media to server
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        messenger.showProgress()
                        // Resolving the Uri to a File and the blocking execute() both run on the
                        // IO dispatcher; fileName is captured there so the failure toast can name
                        // the file.
                        val response = async(context = Dispatchers.IO) {
                            // Try to upload
                            val uploadFile = fileUri.getFileFromUri(app, app.fileProviderAuthority())
                            return@async if (uploadFile == null) null else {
                                var response: Response<MediaUploadResponse>? = null
                                fileName = uploadFile.name
                                mediaServerApi?.let { api ->
                                    val call = api.uploadMedia(
                                        uploadFile,
                                        Build.MODEL,
                                        "Remark",
                                        arrayOf("tag1"),
                                        null,
                                        null,
                                        null
                                    )
                                    response = call?.execute()
                                }
                                return@async response
                            }
                        }.await()

                        // Only 2xx codes count as success; for example 201 / 100 = 2 passes, while
                        // 413 / 100 = 4 shows the failure toast with 413.
                        if (response == null || response?.code()?.div(100) != 2) {
                            // Failed to upload file
                            messenger.showToast(app.getString(StringResources.error_failed_upload_media, fileName ?: "", response?.code() ?: -1), Toast.LENGTH_SHORT)
                        } else {
                            // Success
                            messenger.showToast(StringResources.msg_media_upload_success, Toast.LENGTH_SHORT)
                        }
                        // refresh whether upload success or not
                        refreshMediaList()
                    } catch (ex: Throwable) {
                        // Exceptions carry no HTTP code, so -1 is shown, and the list is not
                        // refreshed on this path.
                        messenger.showToast(app.getString(StringResources.error_failed_upload_media, fileName ?: "",-1), Toast.LENGTH_SHORT)
                    } finally {
                        messenger.hideProgress()
                    }
                }
            }
        }
    }

    /**
     * Returns true when target is dir itself or lies beneath it.
     */
    private fun isInsideDir(dir: File, target: File): Boolean {
        val dirPath = dir.canonicalPath
        val targetPath = target.canonicalPath
        // Adding the separator stops a sibling such as /data/media2 from matching /data/media on a
        // plain prefix test.
        return targetPath == dirPath || targetPath.startsWith(dirPath + File.separator)
    }

    fun logout() {
        navigator.showLogoutDialog {
            navigator.openMsLoginPage()
        }
    }

    fun goBack() {
        navigator.goBack()
    }

    /**
     * Any MIME type is accepted, and the openable category limits results to documents that can be
     * streamed; the chosen Uri returns through onActivityResult with request code 10001.
     */
    fun openFilePicker() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
        }.let { pickIntent ->
            navigator.startActivityForResult(pickIntent, 10001)
        }
    }

    /**
     * The lock covers only launching the coroutine; the request itself runs after this method
     * returns, so overlapping refreshes can still run together.
     */
    @Synchronized
    fun refreshMediaList() {
        CoroutineScope(context = Dispatchers.Main).launch {
            try {
                // A null api, a failed response or an empty body all set null; ObservableField
                // notifies only when the value changes, so the error text appears only if a
                // response was set before.
                mediaListResponse.set(withContext(context = Dispatchers.IO) {
                    // The call is stored before execute() so it is reachable while the request is
                    // in flight.
                    mediaServerApi?.getMediaList()?.also { call ->
                        uploadResponse.set(call)
                    }?.execute()?.body()
                })
            } catch (ex: Throwable) {
                // Network exceptions show a toast with -1 but leave the last list and errorMessage
                // unchanged.
                messenger.showToast(getApplication<Application>().getString(StringResources.error_on_get_media_list, -1), Toast.LENGTH_SHORT)
            } finally {
                uploadResponse.set(null)
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the logout action is handled here; other items go to the base class.
        return if (item.itemId == ViewIds.action_logout) {
            logout()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume keeps the list current after returning from the viewer or the
        // file picker.
        refreshMediaList()
    }

    companion object {
        @JvmStatic
        @BindingAdapter("mediaList", "mediaListClickListener", "medaListPicasso")
        fun bindMediaList(view: RecyclerView, list: List<MediaData>?, listener: MediaListAdapter.OnMediaSelectedListener?, picasso: Picasso) {
            updateAdapter(view, list = list, listener, picasso)
        }

        private fun clearAdapter(view: RecyclerView) {
            view.adapter = null
        }
        private fun updateAdapter(
            view: RecyclerView,
            list: List<MediaData>?,
            listener: MediaListAdapter.OnMediaSelectedListener?,
            picasso: Picasso
        ) {
            // A null list removes the adapter, so the RecyclerView shows nothing rather than stale
            // items.
            if (list == null) {
                clearAdapter(view)
            } else { // Not null list
                (view.adapter as? MediaListAdapter)?.let { a ->
                    // just update the list
                    a.setMediaList(list)
                    // The existing adapter keeps the Picasso instance it was created with; only
                    // its list and listener are replaced.
                    a.listener.set(listener)
                } ?: run {
                    view.adapter = MediaListAdapter(list, listener, picasso) //create new Adapter
                }
            }
        }
    }
}
