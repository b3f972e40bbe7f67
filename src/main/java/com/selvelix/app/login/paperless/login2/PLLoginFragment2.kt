/*
 * Input fragment for the second login activity. It has no view model of its own and binds the host
 * activity's view model instead. Its scan button starts a QR scan through that view model, and
 * scan results are handed back to it. If the host is not a PLLoginActivity2, the binding gets null
 * and the button does nothing.
 */
package com.selvelix.app.login.paperless.login2

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.LayoutIds
import com.selvelix.app.R
import com.selvelix.app.binding.LoginFormBinding3
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.DataBindingFragment

class PLLoginFragment2 : DataBindingFragment<LoginFormBinding3>() {
    /**
     * Stays null because the layout is bound to the host activity's view model in bindView.
     */
    override val dataBinder: BaseViewModel? = null

    override val layoutId: Int
        get() = LayoutIds.fragment_pl_login_2

    override fun bindView(dataBinding: LoginFormBinding3, savedInstanceState: Bundle?) {
        dataBinding.setLifecycleOwner(viewLifecycleOwner)
        dataBinding.setViewModel((activity as? PLLoginActivity2)?.dataBinder)
        // The QR login: PLLoginActivity2.onActivityResult hands the scan to handleQrResult.
        dataBinding.formLayout.findViewById<View>(R.id.btn_scan_qr)?.setOnClickListener { (activity as? PLLoginActivity2)?.dataBinder?.scanQrCode() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // also returns the view model after passing on the result, so super runs only when
            // there is no PLLoginActivity2 host or its binder is null.
            if ((activity as? PLLoginActivity2)?.dataBinder
                    ?.also { it.handleQrResult(requestCode, resultCode, data) } == null) {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
