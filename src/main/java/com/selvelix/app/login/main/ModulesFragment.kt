/*
 * Shows the module grid and turns a QR scan result into a login call. The grid's column count and
 * spacing come from resources and are reapplied when the view is created and on every
 * configuration change. A scan result is parsed by IntentIntegrator, decoded by Gson into an
 * LIQRObject and passed to loginWithQr. Missing or undecodable data shows the unsupported-QR
 * message, and a cancelled scan shows the cancel message. The last clicked module and the show-MES
 * flag move between the bundle, the arguments and the view model in onCreate and
 * onSaveInstanceState.
 */
package com.selvelix.app.login.main

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.R
import com.selvelix.app.binding.MainBaseBinding
import com.selvelix.app.login.view.GridSpacingItemDecoration
import com.selvelix.login.lib.api.dto.LIQRObject
import com.belritec.support.ui.DataBindingFragment
import com.belritec.util.EcLog
import javax.inject.Inject

/**
 * The fragment to show the list of module.
 */
class ModulesFragment : DataBindingFragment<MainBaseBinding>() {

    @Inject
    lateinit override var dataBinder: ModuleListViewModel
    override val layoutId: Int
        get() = R.layout.fragment_modules
    @Inject
    lateinit var gson: Gson

    /**
     * Update the moduleList layout and replace its spacing decoration.
     */
    private fun updateGridLayout() {
        // Returns without changing anything when context is null.
        val context = context ?: return
        val numOfCol = context.resources.getInteger(R.integer.grid_col_modules)
        binding?.moduleList?.run {
            layoutManager = GridLayoutManager(context, numOfCol)
            // The count is read once and index 0 is removed each pass, so every existing
            // decoration goes and repeated calls don't stack spacing.
            for (i in 0 until itemDecorationCount) {
                removeItemDecoration(getItemDecorationAt(0))
            }
            // The margin is a pixel value from the dimension resource, truncated to Int.
            addItemDecoration(GridSpacingItemDecoration(
                    numOfCol,
                    this@ModulesFragment.resources.getDimension(R.dimen.grid_margin).toInt(),
                    true))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null intent is turned into an exception so that it reaches the catch and
                    // shows the unsupported-QR message.
                    if (intent == null) throw NullPointerException("No result?!")
                    // When parsing returns null, the block is skipped and no message is shown.
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, intent)?.run {
                        EcLog.error("QR Scan : " + contents)
                        // Gson returns null for empty contents, which becomes the unsupported-QR
                        // message; malformed JSON throws and is caught the same way.
                        val qrObject = gson.fromJson(contents, LIQRObject::class.java)
                                ?: throw NullPointerException("Not supported QR")
                        dataBinder.loginWithQr(qrObject)
                    }
                } catch (e: Exception) {
                    showMessage(R.string.error_unsupported_qr, 0)
                }

            } else {
                showMessage(R.string.msg_cancelled, -1)
            }
        } else {
            // Other request codes go to the base handling.
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun bindView(dataBinding: MainBaseBinding, bundle: Bundle?) {
        dataBinding.lifecycleOwner = viewLifecycleOwner
        dataBinding.setViewModel(dataBinder)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Null on first creation; after recreation, this restores the module clicked last.
        dataBinder.selectedModule = bundle?.getParcelable(EXTRA_LAST_ON_CLICK_MODULE)
        // Defaults to true when the arguments or the key are missing; MainPagerAdapter sets the
        // flag to true.
        dataBinder.isFirstLoad = arguments?.getBoolean(EXTRA_SHOW_MES_MODULE, true) ?: true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(EXTRA_LAST_ON_CLICK_MODULE, dataBinder.selectedModule)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super; if the binding is still null here, the safe calls leave the list
        // unchanged.
        updateGridLayout()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the column count from resources, which may differ in the new configuration.
        updateGridLayout()
    }

    companion object {
        private const val EXTRA_LAST_ON_CLICK_MODULE = "LastOnClickModule"
        const val EXTRA_SHOW_MES_MODULE = "ShowMesModule"

    }
}
