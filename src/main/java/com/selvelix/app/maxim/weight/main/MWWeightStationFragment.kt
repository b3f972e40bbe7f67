/*
 * Shows the weight station page: three grids bound to WeightStationViewModel, and a QR scan result
 * that logs in to the current module. The column count comes from resources, and the grids are
 * rebuilt after view creation and on each configuration change. The scan result arrives through
 * onActivityResult, is parsed from JSON into LIQRObject and passed to loginWithQr. The module the
 * login applies to is kept in the view model and carried across recreation in the saved bundle.
 */
package com.selvelix.app.maxim.weight.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.zxing.integration.android.IntentIntegrator
import com.selvelix.app.AppDimen
import com.selvelix.app.IntegerIds
import com.selvelix.app.R
import com.selvelix.app.StringResources
import com.selvelix.app.binding.WeightMainBaseBinding
import com.selvelix.app.login.view.GridSpacingItemDecoration
import com.selvelix.login.lib.api.dto.LIModule
import com.selvelix.login.lib.api.dto.LIQRObject
import com.belritec.support.ui.DataBindingFragment
import com.belritec.util.EcLog
import javax.inject.Inject

class MWWeightStationFragment : DataBindingFragment<WeightMainBaseBinding>() {

    @Inject override lateinit var dataBinder: WeightStationViewModel
    @Inject lateinit var gson: Gson
    override val viewModel: WeightStationViewModel get() = dataBinder

    override val layoutId: Int = R.layout.fragment_mw_weight_station

    private fun setupGrids() {
        // Returns without work when the fragment is detached; each recycler is also null-checked,
        // so a missing one is skipped rather than failing.
        val context = context ?: return
        val columns = context.resources.getInteger(IntegerIds.grid_col_modules)
        binding?.primaryRecycler?.let { list ->
            configureGrid(list, context, columns)
        }
        binding?.secondaryRecycler?.let { list ->
            configureGrid(list, context, columns)
        }
        binding?.tertiaryRecycler?.let { list ->
            configureGrid(list, context, columns)
        }
    }

    private fun configureGrid(list: RecyclerView, context: Context, columns: Int) {
        // A new GridLayoutManager on each call lets a configuration change apply a different
        // column count.
        list.layoutManager = GridLayoutManager(context, columns)
        list.run {
            // Replace any existing decorations with a single spacing decoration
            (0 until itemDecorationCount).forEach { _ ->
                removeItemDecoration(getItemDecorationAt(0))
            }
            addItemDecoration(GridSpacingItemDecoration(
                columns, this@MWWeightStationFragment.resources.getDimension(AppDimen.grid_margin).toInt(), true)
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A missing Intent goes to the catch block below and shows the unsupported-QR
                    // message.
                    if (data == null) throw NullPointerException("No result?!")
                    IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let { result ->
                        EcLog.error("QR Scan : ${result.contents}")

                        // A JSON parse failure or a null result also lands in the catch, so an
                        // unreadable code gives the same error.
                        val qr = gson.fromJson(result.contents, LIQRObject::class.java)
                                ?: throw NullPointerException("Not supported QR")

                        viewModel.loginWithQr(qr)
                    }
                } catch (e: Exception) {
                    showMessage(StringResources.error_unsupported_qr, 0)
                }
            } else {
                // A cancelled or failed scan shows the cancelled message instead.
                showMessage(StringResources.msg_cancelled, -1)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun bindView(dataBinding: WeightMainBaseBinding, savedInstanceState: Bundle?) {
        dataBinding.apply {
            lifecycleOwner = viewLifecycleOwner
            setViewModel(this@MWWeightStationFragment.viewModel)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On first creation the bundle is null, so currentModule becomes null and loginWithQr does
        // nothing until it is set.
        viewModel.currentModule = savedInstanceState?.getParcelable(KEY_MODULE_LAST)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_MODULE_LAST, viewModel.currentModule)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupGrids()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupGrids()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_MODULE_LAST = "LastOnClickModule"
    }
}
