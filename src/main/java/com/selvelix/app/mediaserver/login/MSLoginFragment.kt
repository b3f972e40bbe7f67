/*
 * Shows the login form and binds it to the host activity's view model instead of having one of its
 * own. It also passes QR scan results to that same view model when the result is delivered to the
 * fragment rather than to the activity.
 */
package com.selvelix.app.mediaserver.login

import android.content.Intent
import android.os.Bundle
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.R
import com.selvelix.app.binding.LoginFormBinding
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.DataBindingFragment

class MSLoginFragment : DataBindingFragment<LoginFormBinding>() {

    private val layoutResId = R.layout.fragment_ms_login
    /**
     * Always null, so the base class's viewModel property has no view model to use for this
     * fragment.
     */
    private val presenter: BaseViewModel? = null

    override val layoutId: Int get() = layoutResId

    override val viewModel: BaseViewModel? get() = presenter

    override fun bindView(dataBinding: LoginFormBinding, bundle: Bundle?) = dataBinding.run {
        lifecycleOwner = viewLifecycleOwner
        // The form gets the activity's dataBinder only when the host is an MSLoginActivity; with
        // any other host, or when detached, it is bound to null.
        setViewModel(activity?.run {
            if(this is MSLoginActivity)
                dataBinder
            else
                null
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            // Only an MSLoginActivity host receives the scan result here. Any other host, or a
            // null view model, falls through to super.
            if (activity?.run {
                if (this is MSLoginActivity)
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
