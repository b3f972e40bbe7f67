package com.selvelix.app.mediaserver.login

import android.content.Intent
import android.os.Bundle
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.LoginFormBinding
import com.selvelix.app.login.paperless.login2.PLLoginActivity2

class MSLoginFragment : com.belritec.support.ui.DataBindingFragment<LoginFormBinding>() {

    private val layoutResId = LayoutIds.fragment_ms_login
    private val presenter: com.belritec.support.ui.BaseViewModel? = null

    override val layoutId: Int get() = layoutResId

    override val viewModel: com.belritec.support.ui.BaseViewModel? get() = presenter

    override fun bindView(dataBinding: LoginFormBinding, bundle: Bundle?) = dataBinding.run {
        lifecycleOwner = t0()
        // The view model is bound only when the host is MSLoginActivity; under any other host it
        // is null.
        viewModel = I()?.run {
            if(this is MSLoginActivity)
                dataBinder
            else
                null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // Only a PLLoginActivity2 host receives the scan result here. Any other host, or a
            // null view model, falls through to super.
            if (I()?.run {
                if (this is PLLoginActivity2)
                    this.dataBinder
                else
                    null
            }?.apply { onQrScanResult(requestCode, resultCode, data) } == null) {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
