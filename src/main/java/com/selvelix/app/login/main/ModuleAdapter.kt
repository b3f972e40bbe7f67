/*
 * Shows module items in a RecyclerView and can hide MES modules without losing them. modules is
 * the visible list, and while MES modules are hidden, savedModules keeps the unfiltered list so
 * showing them again restores it. Both setters are synchronized, and setShowMesModules re-enters
 * setModules. Rows read the click listener from the shared listenerHolder at click time, so
 * replacing it there reaches rows that already exist.
 */
package com.selvelix.app.login.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.LotBindingBase
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.login.lib.api.dto.LIModule

class ModuleAdapter(
    initialModules: List<LIModule>,
    listener: ModuleListViewModel.ModuleClickListener?,
    showMes: Boolean,
    private val appPreferences: AppPreferences
) : RecyclerView.Adapter<ModuleAdapter.ModuleViewHolder>() {

    val listenerHolder = ObservableField<ModuleListViewModel.ModuleClickListener?>(listener)
    private var showMesModules = true
    private var savedModules: List<LIModule>? = null
    private var modules = initialModules

    init {
        setHasStableIds(true)
        // showMesModules starts true, so passing false here filters initialModules and saves the
        // full list, while passing true changes nothing.
        setShowMesModules(showMes)
    }

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.lot = item
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): ModuleViewHolder {
        val binding = DataBindingUtil.inflate<LotBindingBase>(
            LayoutInflater.from(viewGroup.context),
            LayoutIds.grid_item_module,
            viewGroup,
            false
        )

        binding.setViewModel(appPreferences)

        return ModuleViewHolder(binding, listenerHolder)
    }

    @Synchronized
    fun setModules(modules: List<LIModule>) {
        if (this.modules == modules) {
            return
        }

        if (showMesModules) {
            this.modules = modules
            savedModules = null
        } else {
            // MES modules hidden: keep the unfiltered list so it can be restored later
            savedModules = modules
            this.modules = modules.filter { !it.isMesModule }
        }

        notifyDataSetChanged()
    }

    @Synchronized
    fun setShowMesModules(showMesModules: Boolean) {
        // Skips only when nothing would change: already showing, or already hidden with a list
        // saved. Hidden without a saved list falls through and filters again.
        if (this.showMesModules == showMesModules && (showMesModules || savedModules != null)) {
            return
        }

        this.showMesModules = showMesModules
        if (showMesModules) {
            // The flag is already true, so setModules installs the saved list unfiltered and
            // clears savedModules. With nothing saved, the list stays as it is and no change is
            // notified.
            savedModules?.also { modules ->
                setModules(modules)
                savedModules = null
            }
        } else {
            savedModules = this.modules
            this.modules = this.modules.filter { !it.isMesModule }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = modules.size

    override fun getItemId(position: Int): Long {
        // Stable IDs come from the hash of enName. A position past the end or a null enName yields
        // 0.
        return getItem(position)?.enName?.hashCode()?.toLong() ?: 0
    }

    fun getItem(position: Int): LIModule? = modules.getOrNull(position)

    class ModuleViewHolder(
        val binding: LotBindingBase,
        private val listenerHolder: ObservableField<ModuleListViewModel.ModuleClickListener?>
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener { view ->
                onItemClick(this, view)
            }
        }

        private fun onItemClick(holder: ModuleViewHolder, view: View) {
            holder.listenerHolder.get()?.also { listener ->
                val module = holder.binding.lot ?: return
                listener.onModuleClick(module)
            }
        }
    }
}
