package com.selvelix.app.login.main.mes

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.selvelix.app.AppDimen
import com.selvelix.app.IntegerIds
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.MesListBaseBinding
import com.selvelix.app.login.view.GridSpacingItemDecoration
import com.belritec.support.ui.DataBindingFragment

class MesFragment : DataBindingFragment<MesListBaseBinding>() {

    override val layoutId: Int = LayoutIds.fragment_mes
    override lateinit var dataBinder: MesListViewModel

    /**
     * Binds the view lifecycle owner and the data binder to the layout.
     *
     * @param binding Data binding object of the layout.
     * @param savedInstanceState Contains activity's previously frozen state (if it was ever frozen),
     *                           can be null if there were no restore state.
     */
    override fun bindView(binding: MesListBaseBinding, savedInstanceState: Bundle?) {
        // The view's lifecycle, not the fragment's, so observers stop when the view is destroyed
        // while the fragment survives.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(dataBinder)
    }

    /**
     * Sets up the grid before the base class handles the created view.
     *
     * @param view The created view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If binding is still null here, updateGridLayout returns silently and the grid is left
        // unset.
        updateGridLayout()
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Re-applies the grid layout on configuration change.
     *
     * @param newConfig The new device configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Update grid layout.
        updateGridLayout()
    }

    /**
     * Update grid layout: number of columns and item decoration.
     */
    private fun updateGridLayout() {
        // Resolving grid dimensions.
        val context = context ?: return
        // The column count is a resource, so it can differ by configuration; that is why it is
        // re-read on configuration change.
        val columns = context.resources.getInteger(IntegerIds.grid_col_mes)
        binding?.mRecyclerView?.apply {
            // Reset layout manager.
            layoutManager = GridLayoutManager(context, columns)
            // Removing old decorations.
            for (i in 0 until itemDecorationCount) {
                // Always index 0: each removal shifts the rest down. With 2 decorations, index 1
                // would already be gone on the second pass. The range is fixed at the starting
                // count.
                removeItemDecoration(getItemDecorationAt(0))
            }
            // Appending new item decoration.
            addItemDecoration(this@MesFragment.resources.getDimension(AppDimen.grid_margin).toInt().let {
                GridSpacingItemDecoration(columns, it, true)
            })
        }
    }

}
