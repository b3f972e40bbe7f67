/*
 * Login fragment that binds its view model to the layout and receives the ZXing QR scan result. A
 * scan that comes back with RESULT_OK is parsed with Gson into a map and passed, together with the
 * raw text, to the view model's handleQrData. Other request codes go to the base class.
 */
package com.selvelix.app.login.paperless.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.selvelix.app.LayoutIds
import com.selvelix.app.StringResources
import com.selvelix.app.binding.LoginVersionBinding
import com.belritec.support.ui.DataBindingFragment
import com.belritec.util.EcLog
import javax.inject.Inject

class PLLoginFragment : DataBindingFragment<LoginVersionBinding>() {
    @Inject
    override lateinit var dataBinder: PLLoginViewModel
    @Inject
    lateinit var gson: Gson

    override val layoutId: Int
        get() = LayoutIds.fragment_pl_login

    override fun bindView(dataBinding: LoginVersionBinding, savedInstanceState: Bundle?) {
        dataBinding.setLifecycleOwner(viewLifecycleOwner)
        dataBinding.setViewModel(dataBinder)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data != null) {
                        val scanResult: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
                        // If scanResult is null, nothing is shown and handleQrData is not called.
                        if (scanResult != null) {
                            EcLog.debug("QR Scan : ${scanResult.contents}")
                            // Malformed text or a non-object value such as "[1,2]" makes fromJson
                            // throw. The text "null" yields null, which the elvis turns into an
                            // exception. In both cases the catch below shows the unsupported-QR
                            // message.
                            val loginParams = gson.fromJson(scanResult.contents, HashMap::class.java)?:
                            throw NullPointerException("Not a map content")
                            dataBinder.handleQrData(scanResult.contents, loginParams)
                        }
                    } else {
                        throw NullPointerException("No result?!")
                    }
                } catch (e: Throwable) {
                    // Any Throwable from parsing or from handleQrData ends here, including the
                    // exceptions thrown on purpose above.
                    showMessage(StringResources.error_unsupported_qr, 0)
                }
            } else {
                // Any result code other than RESULT_OK counts as a cancelled scan.
                showMessage(StringResources.msg_cancelled, -1)
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }
}
