/*
 * Hosts the machine control screen with data binding enabled and an empty toolbar title. The base
 * activity inflates the layout, and bindView attaches dataBinder, which must be assigned from
 * outside before binding runs.
 */
package com.selvelix.app.login.main.mes.control

import android.os.Bundle
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.MainTabsBinding
import com.belritec.support.activity.BaseActivity

class ControlMachineActivity : BaseActivity<MainTabsBinding>(), ControlDataBinderProvider {
    override val layoutId: Int
        get() = LayoutIds.activity_control_machine

    override val isDataBindingEnabled: Boolean
        get() = true

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so it must
     * be set before bindView runs.
     */
    override lateinit var dataBinder: ControlMachineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle("")
    }

    override fun bindView(dataBinding: MainTabsBinding, savedInstanceState: Bundle?) {
        // Ties the binding to this activity's lifecycle so LiveData bound in the layout updates
        // only while the activity is active.
        dataBinding.lifecycleOwner = this
        dataBinding.setViewModel(dataBinder)
    }
}
