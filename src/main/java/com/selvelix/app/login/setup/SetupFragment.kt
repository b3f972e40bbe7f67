/*
 * Shows the settings layout bound to dataBinder and sets the host's toolbar title.
 */
package com.selvelix.app.login.setup

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.binding.LotFragmentBinding
import com.belritec.support.activity.ActivityNavigator
import com.belritec.support.ui.DataBindingFragment

class SetupFragment : DataBindingFragment<LotFragmentBinding>() {

    override val layoutId: Int = R.layout.fragment_setup

    lateinit override var dataBinder: SetupFragmentDataBinder

    override val viewModel get() = dataBinder

    /**
     * Resets the title on each resume, so it is restored after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as? ActivityNavigator)?.setToolbarTitle(R.string.title_settings)
    }

    override fun bindView(dataBinding: LotFragmentBinding, savedInstanceState: Bundle?) {
        // Tying LiveData observation to the view's lifecycle stops updates once the view is
        // destroyed, even if the fragment lives on.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setViewModel(dataBinder)
    }
}
