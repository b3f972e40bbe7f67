/*
 * Checks the SDK's other services against the test backend; each test first joins the company, or
 * joins and logs in. Several tests unpack or save files under one cache folder, dir, and then
 * check the files that land there.
 */
package com.selvelix.login.lib

import com.selvelix.login.lib.api.dto.LIQRObject
import com.selvelix.login.lib.api.main.LiService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The SDK's services: modules, QR web login, version check, app config, web content, weight station, media server and demo list. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest : BackendTest() {

    /**
     * This is the target for unpacked web content; the downloaded media file goes next to it, in
     * the cache directory itself.
     */
    private val dir = File(RuntimeEnvironment.getApplication().cacheDir, "web")

    @Test
    fun modulesNeedALoginAndAScannedBrowserSessionIsLoggedIn() {
        val li = joinCompany().liService
        // Without a login, the module list answers 401.
        assertEquals(401, li.fetchModuleList().execute().code())
        val component = loggedIn()
        val modules = component.liService.fetchModuleList().execute().body()!!.Modules!!
        assertTrue(modules[0].isMesModule)
        // The second module's url is the company endpoint followed by reports/daily.
        assertEquals(server.endpoint() + "reports/daily", modules[1].Parameter!!.url)
        val qr = LIQRObject("browser-1", "1700000000")
        assertEquals(200, component.liService.qrLogin(qr, 2, true, "Daily", "Daily").execute().code())
        // The backend records that user 1, the one logged in, confirmed the QR login of browser-1.
        assertEquals(1, server.qrLoginOf("browser-1"))
    }

    @Test
    fun appConfigIsCachedUntilReset() {
        val li = joinCompany().liService
        // Clears the cached config so that the next load goes to the server.
        LiService.reset()
        assertEquals(true, li.loadAppConfig().execute().body()!!.Notification)
        server.close()
        // With the server closed, the config still loads, so it came from the cache filled above.
        assertEquals("selvelix", li.loadAppConfig().execute().body()!!.Name)
        LiService.reset()
        // After a reset nothing is cached, and the closed server makes the load throw IOException.
        assertTrue(runCatching { li.loadAppConfig().execute() }.exceptionOrNull() is java.io.IOException)
    }

    @Test
    fun newVersionIsFoundAndItsApkDownloaded() {
        val download = joinCompany().liDownloadService
        val version = download.checkVersionUpdate().execute().body()!!
        assertEquals("2.0.0", version.version)
        assertEquals("APK 2.0.0", download.downloadFile(version.downloadUrl!!).execute().body()!!.string())
        // A path the backend does not serve answers 404.
        assertEquals(404, download.downloadFile("apk/none.apk").execute().code())
    }

    @Test
    fun webContentIsUnpackedOnceAVersionIsNew() = runBlocking {
        val web = joinCompany().webContentService
        // The first call unpacks the web bundle and yields its version, w1.
        assertEquals("w1", web.downloadWebV3Async(dir).await())
        assertTrue(File(dir, "index.html").readText().contains("Forms"))
        File(dir, "index.html").delete()
        // Passing the installed version w1 returns it without unpacking, so the deleted index.html
        // stays gone.
        assertEquals("w1", web.downloadWebV3Async(dir, "w1").await())
        assertTrue(!File(dir, "index.html").exists())
        // The V1 download takes no version argument, and it restores index.html.
        assertTrue(web.downloadWebV1Async(dir).await())
        assertTrue(File(dir, "index.html").exists())
    }

    @Test
    fun weightStationContentAndStationInfoAreRead() = runBlocking {
        val component = loggedIn()
        val station = component.weightStationService
        assertTrue(station.downloadWebWeighingAsync(dir).await())
        assertTrue(File(dir, "index.html").exists())
        // Station info answers 404 until the stored company name is WS1, whose product is Flour.
        assertEquals(404, station.fetchStationInfo().execute().code())
        component.companyPreferences.companyName.set("WS1")
        assertEquals("Flour", station.fetchStationInfo().execute().body()!!.product)
    }

    @Test
    fun uploadedMediaIsListedAndDownloadable() = runBlocking {
        val component = loggedIn()
        val media = component.mediaService
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "photo.jpg").apply { writeText("jpeg") }
        assertEquals(200, media.uploadMedia(file, "phone", "line 1", arrayOf("qc"), null, null, null).execute().code())
        val list = media.getMediaList().execute().body()!!.content!!
        // The backend's list holds its own manual.pdf first, then the uploaded photo.
        assertEquals(listOf("manual.pdf", "photo.jpg"), list.map { it.filename })
        val saved = File(dir.parentFile, "saved.jpg")
        // list[1] is the uploaded photo, which is downloaded by its urlToFile into saved.jpg.
        assertTrue(component.webContentService.downloadFileAsync(list[1].urlToFile, saved).await())
        assertEquals("jpeg", saved.readText())
    }

    @Test
    fun demoHostsAreReadFromTheDemoServer() = runBlocking {
        // Builds the demo repository directly on a Retrofit for the backend's endpoint, without
        // joining a company.
        val demo = com.selvelix.login.lib.api.demo.DemoRepository(LoginSdk.sdkBaseComponent.retrofitBuilder
            .createRetrofit(server.endpoint()).create(com.selvelix.login.lib.api.demo.DemoServiceInternal::class.java))
        val info = demo.getDemoInfo().body()!![0]
        assertEquals(server.endpoint(), info.host)
        // The demo entry points at this backend and carries the password secret1.
        assertEquals("secret1", info.password)
    }
}
