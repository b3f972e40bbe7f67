package com.selvelix.app.maxim.weight.login

import android.content.Intent
import android.os.Bundle
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.R
import com.selvelix.app.binding.LoginFormBinding2
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.DataBindingFragment

/**
 * Login form fragment. Its view model is the host's data binder, which stays null when the host is
 * not an MWLoginActivity.
 */
class MWLoginFragment : DataBindingFragment<LoginFormBinding2>() {
    private var helper: BaseViewModel? = null

    override val layoutId = R.layout.fragment_mw_login

    override fun bindView(dataBinding: LoginFormBinding2, savedInstanceState: Bundle?) {
        dataBinding.lifecycleOwner = viewLifecycleOwner
        val parentActivity = (activity as? MWLoginActivity)
        dataBinding.setViewModel(parentActivity?.dataBinder)
    }

    override val viewModel get() = helper

    /**
     * Scan results go to the data binder only when the host is an MWLoginActivity. Any other host,
     * or a different request code, falls through to the default handler.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (IntentIntegrator.REQUEST_CODE == requestCode) {
            (activity as? MWLoginActivity)?.dataBinder?.handleScanResult(requestCode, resultCode, data)
                    ?: super.onActivityResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
