/*
 * Checks how PdfViewModel reuses a cached PDF, using a loopback HTTP server whose only route
 * answers with an empty 200 and a Cache-Control max-age. Each test writes a cached copy aged 600
 * seconds under the name the viewer looks up, then builds the view model on a PdfActivity. With
 * max-age 3600 the copy is still fresh and its URI is published; with 300 it has expired, the
 * fetch fails and the activity finishes.
 */
package com.selvelix.app.pdf

import android.content.Intent
import com.belritec.support.activity.ActivityHelper
import com.selvelix.app.await
import com.selvelix.app.clearFileProviderRoots
import com.selvelix.app.selveLixApp
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.util.externalCacheDir
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A cached PDF is shown while the server's max-age holds; an expired one is fetched again. */
@RunWith(RobolectricTestRunner::class)
class PdfViewModelTest {
    private val app = selveLixApp()
    /**
     * The handler reads maxAge on every request, so a test can lower it before calling open.
     */
    private var maxAge = 3600
    /**
     * Port 0 makes the system pick a free loopback port, which open reads back.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @Before
    fun serve() = server.run {
        clearFileProviderRoots()
        // A length of -1 sends the 200 response with no body.
        createContext("/doc.pdf") { it.responseHeaders.add("Cache-Control", "public, max-age=$maxAge"); it.sendResponseHeaders(200, -1); it.close() }
        start()
    }

    @After
    fun stop() = server.stop(0)

    /** Opens the viewer on a copy cached 600 s ago; with no web content service a download fails. */
    private fun open(): Pair<PdfActivity, PdfViewModel> {
        val url = "http://127.0.0.1:${server.address.port}/doc.pdf"
        // The cache file is named by the URL's hashCode and dated 600 s ago: 600 < 3600 keeps it
        // fresh, 600 > 300 makes it expired.
        File(app.externalCacheDir("pdf"), "${url.hashCode()}.pdf").apply { writeText("%PDF-1.4"); setLastModified(System.currentTimeMillis() - 600_000) }
        val activity = Robolectric.buildActivity(PdfActivity::class.java, Intent().putExtra("Url", url)).get()
        return activity to PdfViewModel(app, activity, QrScanNavigator(activity, null), ActivityHelper(activity), null).apply { onCreate(null) }
    }

    @Test
    fun cachedCopyIsShownWhileMaxAgeHolds() {
        val (activity, vm) = open()
        // A fresh copy is published as fileUri without a new download.
        assertTrue(await { vm.fileUri.value }.toString().endsWith(".pdf"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun expiredCopyIsFetchedAgainAndAFailedFetchClosesTheViewer() {
        maxAge = 300
        val (activity, vm) = open()
        // The failed refetch finishes the activity, which is awaited, and no file URI is
        // published.
        await { activity.isFinishing.takeIf { it } }
        assertTrue(vm.fileUri.value == null)
    }
}
