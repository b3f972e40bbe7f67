package com.selvelix.app.login.setup

import android.os.Bundle
import com.selvelix.app.R
import com.selvelix.app.binding.CoordinatorFrameBinding
import com.belritec.support.p.g_2

class SetupActivity : g_2<CoordinatorFrameBinding>() {

    override fun V(): Int = R.layout.activity_setup

    override fun W(): Boolean = true

    /**
     * Must be assigned before S() is first called, or UninitializedPropertyAccessException is
     * thrown.
     */
    lateinit var dataBinder: SetupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs again on recreation, and replace swaps out whatever fragment is already in the
        // container instead of stacking a second copy.
        supportFragmentManager.beginTransaction()
            .replace(R.id.layout_setup, SetupFragment())
            .commit()
    }

    override fun S() = dataBinder

    override fun y0(dataBinding: CoordinatorFrameBinding, savedInstanceState: Bundle?) = Unit

    companion object
}
