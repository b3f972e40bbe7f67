/*
 * Runs the media-server variant against the backend test server, from the launcher's splash
 * through a QR login to the media list. Before each test the app's FileProvider is attached with
 * its manifest meta-data, so content URIs handed out for downloads can be read back through the
 * content resolver. The tests cover login by scan and a refused password, opening a downloaded
 * file, uploading a picked file and seeing it listed, and refusing media whose name or URL would
 * leave the media folder.
 */
package com.selvelix.app.mediaserver

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.selvelix.app.clearFileProviderRoots
import com.google.zxing.client.android.Intents
import com.selvelix.app.fromLauncher
import com.selvelix.app.labelled
import com.selvelix.app.nextScreen
import com.selvelix.app.login.setup.SetupActivity
import com.selvelix.app.mediaserver.login.MSLoginActivity
import com.selvelix.app.mediaserver.main.MSMediaListActivity
import com.selvelix.app.mediaserver.splash.MSSplashScreenActivity
import com.selvelix.login.lib.BackendTest
import com.selvelix.login.lib.api.dto.MediaData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The media server's login, download and upload against the backend stand-in, from the variant's launcher, each screen injected by the app's graph. */
@RunWith(RobolectricTestRunner::class)
class MediaServerTest : BackendTest() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds any activity type from an optional intent and returns it set up.
     */
    private inline fun <reified T : Activity> screen(intent: Intent? = null): T = Robolectric.buildActivity(T::class.java, intent).setup().get()

    @Before
    fun setUp() {
        // Provider roots cached from an earlier test are dropped first, so this test's cache paths
        // are used.
        clearFileProviderRoots()
        val authority = "com.selvelix.app.fileProvider"
        // attachInfo gets the ProviderInfo resolved with GET_META_DATA, from which a FileProvider
        // reads its path configuration.
        app.contentResolver.acquireContentProviderClient(authority)!!.localContentProvider!!
            .attachInfo(app, app.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA))
    }

    /** From the launcher: the splash, its update offer declined, a scanned QR login, then the media list. */
    private fun mediaList(): MSMediaListActivity {
        val toLogin = fromLauncher(MSSplashScreenActivity::class.java)
        assertEquals(MSLoginActivity::class.java.name, toLogin.component?.className)
        val login = screen<MSLoginActivity>(toLogin)
        // Opens the QR scanner, whose started intent is then answered with credentials as if
        // scanned.
        login.dataBinder.openDefaultScreen()
        shadowOf(login).receiveResult(nextScreen(login), Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, """{"email":"worker@example.com","password":"secret1"}"""))
        // After a successful scan the login starts the media list, which is then built from that
        // exact intent.
        val toList = nextScreen(login)
        assertEquals(MSMediaListActivity::class.java.name, toList.component?.className)
        return Robolectric.buildActivity(MSMediaListActivity::class.java, toList).setup().get()
    }

    @Test
    fun splashThenScannedLoginShowsTheMediaList() {
        val login = screen<MSLoginActivity>(fromLauncher(MSSplashScreenActivity::class.java))
        labelled(login, "Change server").performClick()
        // Change server leads to SetupActivity; that intent is consumed so the next nextScreen
        // call is the scanner.
        assertEquals(SetupActivity::class.java.name, nextScreen(login).component?.className)
        labelled(login, "Scan QR code").performClick()
        shadowOf(login).receiveResult(nextScreen(login), Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, """{"email":"worker@example.com","password":"secret1"}"""))
        val list = Robolectric.buildActivity(MSMediaListActivity::class.java, nextScreen(login)).setup().get()
        // The list loads asynchronously; the test server's first media item is manual.pdf.
        assertEquals("manual.pdf", await { list.dataBinder.mediaList.get()?.firstOrNull() }.filename)
    }

    @Test
    fun wrongScannedPasswordIsRefused() {
        joinCompany()
        val model = screen<MSLoginActivity>().dataBinder
        // The scan result is fed straight into the model with its own request code, skipping the
        // scanner screen.
        model.onQrScanResult(0xc0de, Activity.RESULT_OK,
            Intent().putExtra(Intents.Scan.RESULT, """{"email":"worker@example.com","password":"wrong"}"""))
        assertEquals(com.selvelix.app.StringResources.error_incorrect_password, await { model.getLoginErrorMessage().get() })
    }

    @Test
    fun tappedMediaIsDownloadedAndOpened() {
        val list = mediaList()
        // Selecting a media item downloads it and then starts a viewer.
        list.dataBinder.mediaClickListener.onMediaSelected(await { list.dataBinder.mediaList.get()?.firstOrNull() })
        val open = await { shadowOf(list).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The viewer gets ACTION_VIEW with a content URI whose bytes are the downloaded "manual".
        assertEquals("manual", app.contentResolver.openInputStream(open.data!!)!!.reader().readText())
    }

    @Test
    fun pickedDocumentIsUploadedAndTheListRefreshes() {
        val list = mediaList()
        list.dataBinder.openFilePicker()
        val pick = shadowOf(list).nextStartedActivity
        val file = File(app.cacheDir, "report.txt").apply { writeText("weekly report") }
        // The picker's result is a plain file URI to a cache file holding "weekly report".
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The list reloads after the upload, and the new item appears under the picked file's
        // name.
        val uploaded = await { list.dataBinder.mediaList.get()?.firstOrNull { it.filename == "report.txt" } }
        list.dataBinder.mediaClickListener.onMediaSelected(uploaded)
        val open = await { shadowOf(list).nextStartedActivity }
        assertEquals("weekly report", app.contentResolver.openInputStream(open.data!!)!!.reader().readText())
    }

    @Test
    fun mediaNamesLeadingOutOfTheMediaFolderAreNotDownloaded() {
        // The session comes from loggedIn, so the list is built without a launch intent.
        loggedIn()
        val list = screen<MSMediaListActivity>()
        // One item escapes through its file name, the other through a URL ending in "..".
        list.dataBinder.mediaClickListener.onMediaSelected(MediaData("9", "../../evil.txt", "", server.endpoint() + "files/manual.pdf"))
        list.dataBinder.mediaClickListener.onMediaSelected(MediaData("9", "evil.txt", "", server.endpoint() + "files/.."))
        // Both downloads are refused with a toast, so the test waits for exactly two.
        await { ShadowToast.shownToastCount().takeIf { it == 2 } }
        assertEquals("Cannot download evil.txt", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(list).nextStartedActivity)
        // No viewer is started and nothing named evil.txt is written to the cache.
        assertFalse(File(app.cacheDir, "evil.txt").exists())
    }
}
