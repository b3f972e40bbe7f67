/*
 * Supplies the fragment_machine_info layout id and, in bindView, attaches the view lifecycle and a
 * lazily created control machine view model to the binding.
 */
package com.selvelix.app.login.main.mes.control.injection

import android.os.Bundle
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.MesMainBinding
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.belritec.support.ui.BaseViewModel
import com.belritec.support.ui.DataBindingFragment
import dagger.Lazy
import javax.inject.Inject

/**
 * A simple [DataBindingFragment] subclass.
 */
class MachineInfoFragment :
    DataBindingFragment<MesMainBinding>() {

    /**
     * dagger.Lazy defers creating the view model until bindView first calls get().
     */
    @Inject
    lateinit var controlMachineDataBinder: Lazy<ControlMachineViewModel>

    override val dataBinder: BaseViewModel? = null
    override val layoutId: Int = LayoutIds.fragment_machine_info

    override fun bindView(binding: MesMainBinding, savedInstanceState: Bundle?) {
        // Lets observable data in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setControl(controlMachineDataBinder.get())
    }
}
