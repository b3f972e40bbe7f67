package com.selvelix.app.login.main.mes

import android.os.Bundle
import com.selvelix.app.LayoutIds
import com.selvelix.app.R
import com.selvelix.app.StringResources
import com.selvelix.app.binding.MesAppBarBinding
import com.belritec.support.activity.DataBindingActivity

class MesActivity : DataBindingActivity<MesAppBarBinding>() {

    override val layoutId: Int = LayoutIds.activity_mes
    /**
     * Lateinit: it must be assigned before bindData reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var dataBinder: MesDataBinder
    override val displayHomeAsUpEnabled: Boolean = true
    /** The layout's toolbar is the action bar, which shows the title set in onCreate. */
    override val toolbarId: Int = R.id.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbarTitle(StringResources.title_machine_list)
        // The machine list lives in MesFragment, added once into the layout's container.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.fragment_mes, MesFragment()).commit()
    }

    /**
     * Binds this activity as lifecycle owner and the data binder to the layout.
     *
     * @param binding Data binding object of the layout.
     * @param savedInstanceState Contains activity's previously frozen state (if it was ever frozen),
     *                           can be null if there were no restore state.
     */
    override fun bindView(binding: MesAppBarBinding, savedInstanceState: Bundle?) {
        // Without a lifecycle owner, LiveData bound in the layout is never observed and the views
        // do not update.
        binding.lifecycleOwner = this
        binding.setViewModel(dataBinder)
    }
}
