/*
 * Shows lot info inside a drawer layout. It binds both its own view model and the shared control
 * machine view model to the layout.
 */
package com.selvelix.app.login.main.mes.control.lot2

import android.os.Bundle
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.selvelix.app.LayoutIds
import com.selvelix.app.ViewIds
import com.selvelix.app.binding.DrawerBinding
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.belritec.support.ui.DataBindingFragment
import dagger.Lazy
import javax.inject.Inject

class LotInfoFragment : DataBindingFragment<DrawerBinding>() {
    @Inject
    override lateinit var dataBinder: LotInfoViewModel
    @Inject
    lateinit var controlMachineDataBinder: Lazy<ControlMachineViewModel>
    override val layoutId: Int = LayoutIds.fragment_lot_info
    override fun bindView(dataBinding: DrawerBinding, savedInstanceState: Bundle?) {
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setMesControlLot(dataBinder)
        // The Lazy is resolved here, at view binding, and not at injection.
        dataBinding.setMesControlViewModel(controlMachineDataBinder.get())
    }
    fun toggleDrawer() {
        // requireView throws if the fragment has no view. A layout without this drawer id makes
        // the call do nothing.
        val drawer = requireView().findViewById<DrawerLayout>(ViewIds.drawer_layout_lot_info) ?: return
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else drawer.openDrawer(GravityCompat.START)
    }
}
