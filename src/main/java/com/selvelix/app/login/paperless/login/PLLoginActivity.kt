/*
 * Shows the first paperless login screen. It is a data-bound activity that hands its injected data
 * binder to the layout as the view model, and it uses fade transitions and a toolbar. When the
 * activity is created, it clears the toolbar title. It then asks the lazily built navigator to put
 * the login fragment into the input area.
 */
package com.selvelix.app.login.paperless.login

import android.os.Bundle
import com.selvelix.app.AnimIds
import com.selvelix.app.LayoutIds
import com.selvelix.app.ViewIds
import com.selvelix.app.binding.LoginLayoutBinding
import com.belritec.support.activity.DataBindingActivity
import dagger.Lazy
import javax.inject.Inject

class PLLoginActivity : DataBindingActivity<LoginLayoutBinding>() {
    @Inject
    override lateinit var dataBinder: PLLoginDataBinder
    @Inject
    lateinit var lazyNavigator: Lazy<PLLoginNavigator>

    override val layoutId: Int
        get() = LayoutIds.activity_pl_login

    override val enterAnimation: Int?
        get() = AnimIds.fade_in
    override val exitAnimation: Int?
        get() = AnimIds.fade_out

    override val toolbarId: Int?
        get() = ViewIds.toolbar

    override fun bindView(dataBinding: LoginLayoutBinding, savedInstanceState: Bundle?) {
        dataBinding.setLifecycleOwner(this)
        dataBinding.setViewModel(dataBinder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("")
        // Calling get() builds the navigator the first time it is used. The replace transaction
        // puts a new PLLoginFragment into the input area, so any fragment restored into that
        // container after recreation is swapped out.
        lazyNavigator.get()?.showLoginFragment()
    }

}
