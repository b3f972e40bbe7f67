package com.selvelix.app.maxim.weight.login

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.AnimIds
import com.selvelix.app.R
import com.selvelix.app.ViewIds
import com.selvelix.app.binding.MaximLoginBinding
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.login.lib.LoginSdk
import com.belritec.support.activity.DataBindingActivity
import dagger.Lazy
import javax.inject.Inject

/**
 * Maxim weight login: the login form over the web page background; a login downloads the weighing
 * web app and opens it. The data binder shows the form and drives the menu.
 */
class MWLoginActivity : DataBindingActivity<MaximLoginBinding>() {

    @Inject
    override lateinit var dataBinder: MWLoginActivityDataBinder

    @Inject
    lateinit var lazyNavigator: Lazy<MWLoginNavigator>

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var loginSdk: LoginSdk

    override val layoutId: Int get() = R.layout.activity_mw_login

    override val enterAnimation: Int? get() = AnimIds.fade_in

    override val exitAnimation: Int? get() = AnimIds.fade_out

    override val toolbarId: Int? get() = ViewIds.toolbar

    override fun bindView(dataBinding: MaximLoginBinding, savedInstanceState: Bundle?) {
        dataBinding.lifecycleOwner = this
        dataBinding.setViewModel(dataBinder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The QR scan started by the form's scan button.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            dataBinder.handleScanResult(requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Changing the server is offered only while no login is running.
        menu?.findItem(ViewIds.action_change_server)?.isVisible = dataBinder.isIdle
        return super.onPrepareOptionsMenu(menu)
    }
}
