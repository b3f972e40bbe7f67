package com.selvelix.app.login.login

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.binding.LoginFormBinding6
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.DataBindingFragment
import dagger.Lazy
import javax.inject.Inject

class LoginFragment : DataBindingFragment<LoginFormBinding6>() {
    @Inject
    lateinit var lazyActivityDataBinder: Lazy<LoginViewModel>

    override val layoutId: Int
        get() = R.layout.fragment_login
    /**
     * Returns null so this fragment gets no view model of its own. bindView binds the activity's
     * LoginViewModel instead.
     */
    override val dataBinder: BaseViewModel?
        get() = null

    override fun bindView(dataBinding: LoginFormBinding6, bundle: Bundle?) {
        // Lazy.get() is called here, at bind time, not at injection.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        // use the activity Lazy<ViewModel> instead of using the one provided by #getDataBinder()
        // so that ViewModel is shared between activity and fragment.
        dataBinding.setViewModel(lazyActivityDataBinder.get())
    }
}
