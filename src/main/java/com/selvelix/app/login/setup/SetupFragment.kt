package com.selvelix.app.login.setup

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.binding.LotFragmentBinding
import com.belritec.support.p.d_2
import com.belritec.support.ui.b_2

class SetupFragment : b_2<LotFragmentBinding>() {

    override fun s2(): Int = R.layout.fragment_setup

    lateinit var dataBinder: SetupFragmentDataBinder

    override fun p2() = dataBinder

    /**
     * The title is set on every resume so it returns after coming back here; other activity types
     * are skipped.
     */
    override fun onResume() {
        super.onResume()
        (activity as? d_2)?.i0(R.string.title_settings)
    }

    override fun I2(dataBinding: LotFragmentBinding, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so observers stop when the view is destroyed even if the
        // fragment lives on.
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.viewModel = p2()
    }
}
