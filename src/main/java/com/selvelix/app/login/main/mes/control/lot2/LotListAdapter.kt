/*
 * Lists MES lots in a RecyclerView and sorts each incoming list in place before showing it. The
 * bindAdapter binding adapter reuses an existing LotListAdapter by updating its observable
 * listener, selected lot and list, or else installs a new one. Every row binds to one shared
 * LotSelectionHolder that exposes the adapter's listener and selected lot, so a change to those
 * fields reaches all rows without rebinding them.
 */
package com.selvelix.app.login.main.mes.control.lot2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.MesLotItemBinding
import com.selvelix.login.lib.api.dto.MesLot
import com.selvelix.login.lib.api.dto.MesLotListResponse
import com.selvelix.login.lib.util.LoginStringUtil
import java.util.Date

class LotListAdapter(
    _lots: MesLotListResponse,
    listener: OnLotSelectedListener?,
    lot: MesLot?
) : RecyclerView.Adapter<LotListAdapter.LotViewHolder>() {
    class LotViewHolder(binding: MesLotItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val holderBinding: MesLotItemBinding
        fun getBinding() = holderBinding
        init {
            holderBinding = binding
        }
    }

    private var lots: MesLotListResponse

    init {
        // Sorts the caller's own list object, so the response passed in is reordered too.
        _lots.sort()
        lots = _lots
    }

    val listener: ObservableField<OnLotSelectedListener> =
        ObservableField(listener)
    val selectedLot =
        ObservableField(lot)
    private val selectionHolder = LotSelectionHolder()

    init {
        // Stable ids come from getItemId, which derives them from each lot's lot value.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LotViewHolder {
        val inflater =
            LayoutInflater.from(viewGroup.context)
        val binding: MesLotItemBinding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.list_item_mes_lot,
            viewGroup,
            false
        )
        // Every row gets this same holder.
        binding.setViewModel(selectionHolder)
        return LotViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LotViewHolder, position: Int) {
        holder.getBinding().setLot(
            getLot(position)
        )
    }

    fun setLots(value: MesLotListResponse) {
        // An equal list skips both the sort and the full refresh.
        if (lots == value) {
            return
        }
        value.sort()
        lots = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = lots.size

    /**
     * A position out of range gives a null lot, whose hashCode is 0.
     */
    override fun getItemId(position: Int): Long = getLot(position)?.lot.hashCode().toLong()

    /**
     * Returns null instead of throwing for any position outside 0 until lots.size.
     */
    fun getLot(position: Int) = if (position >= 0 && position < lots.size) {
        lots[position]
    } else {
        null
    }

    inner class LotSelectionHolder {
        val listener: ObservableField<OnLotSelectedListener>
            get() = this@LotListAdapter.listener

        val selectedLot: ObservableField<MesLot?>
            get() = this@LotListAdapter.selectedLot
    }

    interface OnLotSelectedListener {
        fun onLotSelected(lot: MesLot?)
    }

    companion object {

        @JvmStatic
        fun formatDate(date: Date?): String {
            // A null date gives an empty string.
            return if (date == null) "" else LoginStringUtil.DATE_AND_TIME_FORMAT.format(date)
        }

        @JvmStatic
        @BindingAdapter("response", "listener", "selectedLot")
        fun bindAdapter(view: RecyclerView, response: MesLotListResponse?, listener: OnLotSelectedListener?, lot: MesLot?) {
            // A null response removes the adapter, so the list shows nothing.
            if (response == null) {
                view.setAdapter(null)
                return
            }
            when (val adapter = view.getAdapter()) {
                is LotListAdapter -> {
                    // Update adapter states
                    adapter.listener.set(listener)
                    // The selection is set before setLots, so it still applies when the list is
                    // equal and no refresh runs.
                    adapter.selectedLot.set(lot)
                    adapter.setLots(response)
                }
                else -> {
                    // Create new adapter and replace view.
                    createAdapter(view, response, listener, lot)
                }
            }
        }

        private fun createAdapter(
            view: RecyclerView,
            response: MesLotListResponse,
            listener: OnLotSelectedListener?,
            lot: MesLot?
        ) {
            val adapter = LotListAdapter(
                _lots = response,
                listener = listener,
                lot = lot
            )
            view.setAdapter(adapter)
        }
    }
}
