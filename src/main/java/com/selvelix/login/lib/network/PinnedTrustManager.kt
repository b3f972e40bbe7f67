/*
 * Checks TLS certificate chains, and the observable flag decides at each call whether any check
 * runs. A server chain must have an auth type, at least one certificate, and every certificate
 * within its validity period before it is passed to a platform trust manager built from the pinned
 * certificates. Client chains get the same checks without that last step.
 */
package com.selvelix.login.lib.network

import androidx.databinding.ObservableBoolean
import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PinnedTrustManager(private val trustedCert: Array<X509Certificate>, private val verifyHttpsCert: ObservableBoolean) : X509TrustManager {

  /**
   * Built on the first server check. An empty pin array initialises the factory with no key store,
   * which uses the platform's default roots. Otherwise each pin becomes entry pinnedN in an
   * in-memory key store.
   */
  private val serverTrustManager: X509TrustManager by lazy {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    if (trustedCert.isEmpty()) {
      factory.init(null as KeyStore?)
    } else {
      val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
      keyStore.load(null, null)
      trustedCert.forEachIndexed { index, cert -> keyStore.setCertificateEntry("pinned$index", cert) }
      factory.init(keyStore)
    }
    factory.trustManagers.filterIsInstance<X509TrustManager>().first()
  }

  @Throws(CertificateException::class)
  override fun checkClientTrusted(chain: Array<X509Certificate>?, authType: String?) {
    if (!verifyHttpsCert.get()) return

    if (authType == null || authType.isEmpty()) {
      throw CertificateException("No auth type!")
    }

    if (chain == null || chain.isEmpty()) {
      throw CertificateException("No cert chains!")
    }

    chain.forEach {
      it.checkValidity()
    }
  }

  @Throws(CertificateException::class)
  override fun checkServerTrusted(chain: Array<X509Certificate>?, authType: String?) {
    if (!verifyHttpsCert.get()) return

    if (authType == null || authType.isEmpty()) {
      throw CertificateException("No auth type!")
    }

    if (chain == null || chain.isEmpty()) {
      throw CertificateException("No cert chains!")
    }

    chain.forEach {
      it.checkValidity()
    }

    serverTrustManager.checkServerTrusted(chain, authType)
  }

  override fun getAcceptedIssuers(): Array<X509Certificate> = trustedCert
}
