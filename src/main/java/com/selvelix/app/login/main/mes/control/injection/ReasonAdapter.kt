/*
 * Lists in a RecyclerView the keys of whichever reason is currently selected. The reason locales
 * are indexed by their reason string in reasonMap. The selection string is looked up there, and
 * that locale's keys become the rows. Each row binding also receives the selected locale and the
 * view model. The companion's data binding adapter keeps one adapter per RecyclerView and pushes
 * new locales and a new selection into it while the view model stays the same; otherwise it
 * replaces the adapter.
 */
package com.selvelix.app.login.main.mes.control.injection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.ReasonBinding
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel
import com.selvelix.login.lib.api.dto.MesReasonKeyLocale
import com.selvelix.login.lib.api.dto.MesReasonLocale
import java.util.concurrent.ConcurrentHashMap

class ReasonAdapter(
    _reasonLocales: List<MesReasonLocale>,
    selectedReason: String?,
    val controlMachineDataBinder: ControlMachineViewModel
) : RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {

    private var selectedReason: String? = selectedReason
    private var reasonLocales: List<MesReasonLocale> = _reasonLocales
    /**
     * A later entry with the same reason string overwrites an earlier one, so each reason maps to
     * a single locale.
     */
    private val reasonMap = ConcurrentHashMap<String, MesReasonLocale>().apply {
        reasonLocales.forEach { put(it.reason, it) }
    }

    init {
        setHasStableIds(true)
    }

    fun getSelectedReason(): MesReasonLocale? {
        // No selection, or a reason missing from the map, yields null, and so zero rows.
        return selectedReason?.let { reasonMap[it] }
    }

    fun getSelectedKeys(): List<MesReasonKeyLocale> {
        return getSelectedReason()?.keys.orEmpty()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
        val binding = DataBindingUtil.inflate<ReasonBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.grid_item_machine_reason_button,
            parent,
            false
        ).apply {
            // The view model is set once per holder; values that depend on position are set in
            // onBindViewHolder.
            setLotControl(controlMachineDataBinder)
        }
        return ReasonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
        val binding = holder.binding
        binding.setReasonLocale(getSelectedReason())
        binding.setReasonKeyLocale(getKeyAt(position))
    }

    /**
     * Both setters lock on the adapter, so a change of selection cannot interleave with a rebuild
     * of the map.
     */
    @Synchronized
    fun setSelectedReason(reason: String?) {
        if (selectedReason != reason) {
            selectedReason = reason
            notifyDataSetChanged()
        }
    }

    @Synchronized
    fun setReasonLocales(value: List<MesReasonLocale>) {
        // List equality compares elements, so an equal new list skips both the rebuild and the
        // full refresh.
        if (reasonLocales != value) {
            reasonLocales = value
            reasonMap.clear()
            for (locale in reasonLocales) {
                reasonMap[locale.reason] = locale
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return getSelectedKeys().size
    }

    override fun getItemId(position: Int): Long {
        // Ids come from the key's hashCode; a position with no key hashes null to 0.
        return getKeyAt(position)?.key.hashCode().toLong()
    }

    fun getKeyAt(position: Int): MesReasonKeyLocale? {
        return getSelectedKeys().getOrNull(position)
    }

    class ReasonViewHolder(val binding: ReasonBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * Reuses the current adapter when it belongs to the same binder,
         * otherwise attaches a new one.
         */
        @JvmStatic
        @BindingAdapter("reasonLocales", "reasonSelected", "lotControl")
        fun bind(recyclerView: RecyclerView,
                 reasonLocales: List<MesReasonLocale>?,
                 reasonSelected: String?,
                 binder: ControlMachineViewModel?) {
            if (reasonLocales == null) {
                recyclerView.adapter = null
            } else {
                val adapter = recyclerView.adapter
                val reasonAdapter = adapter as? ReasonAdapter
                if (reasonAdapter != null) {
                    // Reuse is limited to the same view model; any other binder gets a fresh
                    // adapter that holds it.
                    if (reasonAdapter.controlMachineDataBinder == binder) {
                        // Locales go in before the selection, so the selection is looked up in the
                        // new map.
                        reasonAdapter.setReasonLocales(reasonLocales)
                        reasonAdapter.setSelectedReason(reasonSelected)
                        return
                    }
                }
                attachAdapter(recyclerView, binder, reasonLocales, reasonSelected)
            }
        }

        private fun attachAdapter(recyclerView: RecyclerView,
                                  binder: ControlMachineViewModel?,
                                  locales: List<MesReasonLocale>,
                                  reason: String?) {
            // With a null binder no adapter is attached, which leaves the list empty.
            val adapter = if (binder == null) null else ReasonAdapter(locales, reason, binder)
            recyclerView.adapter = adapter
        }
    }
}
