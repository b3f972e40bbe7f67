/*
 * Hosts the settings screen by placing a SetupFragment into its frame. All binding is left to the
 * fragment.
 */
package com.selvelix.app.login.setup

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.binding.CoordinatorFrameBinding
import com.belritec.support.activity.DataBindingActivity

class SetupActivity : DataBindingActivity<CoordinatorFrameBinding>() {

    override val layoutId: Int = R.layout.activity_setup

    override val displayHomeAsUpEnabled: Boolean = true

    /**
     * Must be assigned before viewModel is first read, or UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit override var dataBinder: SetupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, including recreation, and replace swaps out any restored
        // fragment for a fresh one.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_setup, SetupFragment())
            .commit()
    }

    override val viewModel get() = dataBinder

    /**
     * Nothing to bind here because the fragment binds its own layout.
     */
    override fun bindView(dataBinding: CoordinatorFrameBinding, savedInstanceState: Bundle?) = Unit

    companion object
}
