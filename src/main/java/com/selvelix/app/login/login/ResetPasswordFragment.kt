/*
 * Shows the reset-password form and binds its layout to an injected ResetPasswordViewModel. It
 * also exposes the fade transition ids that LoginNavigator passes to the fragment transaction.
 */
package com.selvelix.app.login.login

import android.os.Bundle
import com.selvelix.app.AnimIds
import com.selvelix.app.R
import com.selvelix.app.binding.LoginFormBinding4
import com.belritec.support.ui.DataBindingFragment
import javax.inject.Inject

class ResetPasswordFragment : DataBindingFragment<LoginFormBinding4>() {

    @Inject
    lateinit override var dataBinder: ResetPasswordViewModel
    override val layoutId: Int
        get() = R.layout.fragment_reset_password

    // Transitions LoginNavigator uses when it shows this form and when it pops it again.
    val enterAnim = AnimIds.fade_in
    val exitAnim = AnimIds.fade_out
    val popEnterAnim = AnimIds.fade_in
    val popExitAnim = AnimIds.fade_out

    override fun bindView(dataBinding: LoginFormBinding4, bundle: Bundle?) {
        // The view lifecycle owner stops lifecycle-aware bindings when the view is destroyed, even
        // while the fragment itself stays on the back stack.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setViewModel(dataBinder)
    }
}
