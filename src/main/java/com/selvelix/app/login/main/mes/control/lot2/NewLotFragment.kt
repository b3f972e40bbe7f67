/*
 * Shows the new lot screen by inflating its layout and binding the injected LotCreateViewModel to
 * it, with the view's lifecycle owner set for the binding.
 */
package com.selvelix.app.login.main.mes.control.lot2

import android.os.Bundle
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.MesControlBinding2
import com.belritec.support.ui.DataBindingFragment
import javax.inject.Inject

class NewLotFragment : DataBindingFragment<MesControlBinding2>() {
    @Inject
    override lateinit var dataBinder: LotCreateViewModel
    override val layoutId: Int
        get() = LayoutIds.fragment_new_lot

    override fun bindView(dataBinding: MesControlBinding2, savedInstanceState: Bundle?) {
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setViewModel(dataBinder)
    }
}
