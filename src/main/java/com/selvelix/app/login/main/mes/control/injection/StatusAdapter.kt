/*
 * Shows a flat list of status locales in a RecyclerView, one button row per status, each bound to
 * its status and to the control machine view model. The companion's data binding adapter reuses
 * the existing adapter, swapping in the new list, while that adapter holds the same view model;
 * otherwise it creates a new one. Because @BindingAdapter defaults to requireAll, it runs only
 * when the layout sets both statusLocales and lotControl.
 */
package com.selvelix.app.login.main.mes.control.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.MesStatusBinding
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.selvelix.login.lib.api.dto.MesStatusLocale

class StatusAdapter(
    _statuses: List<MesStatusLocale>,
    val controlMachineDataBinder: ControlMachineViewModel
) : RecyclerView.Adapter<StatusAdapter.StatusViewHolder>() {

    private var statuses: List<MesStatusLocale> = _statuses

    init {
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val binding = DataBindingUtil.inflate<MesStatusBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.grid_item_machine_status_button,
            parent,
            false
        ).apply {
            // The view model never changes for this adapter, so it is set once when the holder is
            // created.
            setControl(controlMachineDataBinder)
        }
        return StatusViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        holder.binding.setStatusLocale(getStatusAt(position))
    }

    fun setStatuses(value: List<MesStatusLocale>) {
        // An equal list leaves the rows alone; any difference triggers a full refresh.
        if (statuses != value) {
            statuses = value
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return statuses.size
    }

    override fun getItemId(position: Int): Long {
        // Stable ids come from the status's reason hashCode. A missing status at that position
        // hashes null to 0, and statuses that share a reason share an id.
        return getStatusAt(position)?.reason.hashCode().toLong()
    }

    fun getStatusAt(position: Int): MesStatusLocale? {
        // A position out of range gives null instead of throwing.
        return statuses.getOrNull(position)
    }

    class StatusViewHolder(val binding: MesStatusBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * Reuses the current adapter when it belongs to the same binder,
         * otherwise attaches a new one.
         */
        @JvmStatic
        @BindingAdapter("statusLocales", "lotControl")
        fun bind(recyclerView: RecyclerView,
                 statusLocales: List<MesStatusLocale>?,
                 binder: ControlMachineViewModel?) {
            // A null list detaches any adapter, which empties the view.
            if (statusLocales == null) {
                recyclerView.adapter = null
            } else {
                val adapter = recyclerView.adapter
                val statusAdapter = adapter as? StatusAdapter
                if (statusAdapter != null) {
                    // A different view model, or none at all, falls through to attachAdapter.
                    if (statusAdapter.controlMachineDataBinder == binder) {
                        statusAdapter.setStatuses(statusLocales)
                        return
                    }
                }
                attachAdapter(recyclerView, binder, statusLocales)
            }
        }

        private fun attachAdapter(recyclerView: RecyclerView,
                                  binder: ControlMachineViewModel?,
                                  locales: List<MesStatusLocale>) {
            // A null binder leaves the RecyclerView with no adapter.
            val adapter = if (binder == null) null else StatusAdapter(locales, binder)
            recyclerView.adapter = adapter
        }
    }
}
