package com.selvelix.login.lib.network

import androidx.databinding.ObservableBoolean
import com.selvelix.login.lib.pref.SdkPreferences
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import okhttp3.OkHttpClient

/**
 * Builds the SDK's HTTP client. HTTPS certificates and host names are checked only while the user
 * has turned on certificate checking ([SdkPreferences.verifyHttpsCert]).
 */
class NetworkSecurityModule {

    /**
     * Pinned certificates; none, so the system's trusted CAs are used.
     */
    fun certificates(): Array<X509Certificate> = emptyArray()

    fun hostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    fun sslEnabled(preferences: SdkPreferences): ObservableBoolean = preferences.verifyHttpsCert

    fun okHttpClient(trustManager: PinnedTrustManager, sslOptions: SslOptions): OkHttpClient {
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, arrayOf(trustManager), SecureRandom())
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
            .hostnameVerifier(sslOptions)
            .build()
    }

    /**
     * Checks host names with [verifier] only while certificate checking is on.
     */
    class SslOptions(private val verifier: HostnameVerifier, private val preferences: SdkPreferences) : HostnameVerifier {
        override fun verify(hostname: String?, session: javax.net.ssl.SSLSession?) =
            !preferences.verifyHttpsCert.get() || verifier.verify(hostname, session)
    }
}
