package com.selvelix.login.lib

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import com.selvelix.login.lib.api.LIApiComponent
import com.selvelix.login.lib.api.dto.LILoginRequest
import com.selvelix.login.lib.network.PortConfig
import com.selvelix.stub.backend.BackendStub
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment

/**
 * Starts the backend stand-in and the SDK on its ports, the way LoginSDKInitProvider does.
 */
abstract class BackendTest {
    lateinit var server: BackendStub

    /** A fresh company id per test: CompanyPreferencesImpl keeps its instances per id. */
    val companyId = "acme${counter++}"

    @Before
    fun startBackend() {
        server = BackendStub.start()
        // android-job finds none of its services without the app manifest
        com.evernote.android.job.JobConfig.setForceAllowApi14(true)
        LoginSdk.init(AppContext(RuntimeEnvironment.getApplication()),
            apiSettingsModule = server.run { PortConfig(port(0), port(1), port(2), port(3), port(4), port(5), port(6), port(7)) })
    }

    @After
    fun stopBackend() = server.close()

    /** Joins the stand-in as a user does on the Setup screen, without the language check. */
    fun joinCompany(): LIApiComponent {
        LoginSdk.saveCompany(companyId, server.endpoint(), null)
        return LoginSdk.currentComponent!!
    }

    /** Joins and logs in; no database account is picked, as on the Setup screen out of developer mode. */
    fun loggedIn(): LIApiComponent = joinCompany().apply {
        liBaseService.login(LILoginRequest("worker@example.com", "secret1")).execute()
    }

    fun <T> await(value: () -> T?): T = com.selvelix.app.await(value)

    /** The app's context with the SDK's push app id, which the app's resources will hold. */
    private class AppContext(base: Context) : ContextWrapper(base) {
        private val res = object : Resources(base.assets, base.resources.displayMetrics, base.resources.configuration) {
            override fun getString(id: Int) = if (id == ResourceIds.pushy_app_id) "selvelix" else super.getString(id)
        }

        override fun getApplicationContext() = this

        override fun getResources() = res
    }

    private companion object {
        var counter = 0
    }
}
