/*
 * Hosts the media-server login screen and binds the injected view model to the app-bar layout. On
 * creation it places the input fragment through the lazily injected navigator. It passes the QR
 * scanner's activity result to the view model. The change-server menu item is shown only while no
 * login call is stored, and the view model calls invalidateMenu so that onPrepareOptionsMenu runs
 * again whenever that call changes.
 */
package com.selvelix.app.mediaserver.login

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.AnimIds
import com.selvelix.app.R
import com.selvelix.app.ViewIds
import com.selvelix.app.binding.AppBarBinding
import com.belritec.support.activity.DataBindingActivity
import dagger.Lazy
import javax.inject.Inject

class MSLoginActivity
    : DataBindingActivity<AppBarBinding>() {

    // Lazy, so the navigator is only built on its first get() in onCreate, after super.onCreate
    // has run injection.
    @Inject
    lateinit var lazyNavigator: Lazy<MSLoginNavigator>

    private val layoutResId = R.layout.activity_ms_login
    private val fadeInId: Int? = AnimIds.fade_in
    private val fadeOutId: Int? = AnimIds.fade_out
    private val toolbarRes: Int? = ViewIds.toolbar

    @Inject override lateinit var dataBinder: MSLoginViewModel

    override fun bindView(dataBinding: AppBarBinding, bundle: Bundle?) = dataBinding.run {
        lifecycleOwner = this@MSLoginActivity
        setViewModel(dataBinder)
    }

    override val layoutId: Int get() = layoutResId

    override val enterAnimation: Int? get() = fadeInId

    override val exitAnimation: Int? get() = fadeOutId

    override val toolbarId: Int? get() = toolbarRes

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty title keeps the toolbar from showing any text.
        setToolbarTitle("")
        lazyNavigator.get()?.showInputFragment()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the scanner's request code goes to the view model; every other code takes the
        // default path.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            dataBinder.onQrScanResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(ViewIds.action_change_server)
                ?.let { changeServer ->
                    dataBinder.run {
                        // isLoginIdle is true only while loginCall holds null, so the item is
                        // hidden while a login request is pending.
                        changeServer.isVisible = isLoginIdle()
                    }
                }
        return super.onPrepareOptionsMenu(menu)
    }
}
