package com.selvelix.app.login.login

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.binding.LoginFormBinding4
import com.belritec.support.ui.DataBindingFragment
import javax.inject.Inject

class ResetPasswordFragment : DataBindingFragment<LoginFormBinding4>() {

    @Inject
    lateinit override var dataBinder: ResetPasswordViewModel
    override val layoutId: Int
        get() = R.layout.fragment_reset_password

    override fun bindView(dataBinding: LoginFormBinding4, bundle: Bundle?) {
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.viewModel = dataBinder
    }
}
