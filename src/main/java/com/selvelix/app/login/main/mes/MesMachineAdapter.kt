package com.selvelix.app.login.main.mes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.MesMachineBaseBinding
import com.selvelix.app.login.main.mes.MesListViewModel.OnMachineClickListener
import com.selvelix.login.lib.api.dto.MesMachine

class MesMachineAdapter(

        /**
         * Machine models to be handled.
         */
        _machines: ArrayList<MesMachine>,

        /**
         * Listener to user click.
         */
        listener: OnMachineClickListener?

) : RecyclerView.Adapter<MesMachineAdapter.MesMachineViewHolder>() {
    /**
     * View holder storing binding object with data.
     */
    class MesMachineViewHolder(
            internal val binding: MesMachineBaseBinding,
            private val listenerHolder: ObservableField<OnMachineClickListener>
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The holder's field is read at click time, so a listener later set through
            // clickListener also reaches existing holders.
            binding.root.setOnClickListener { onItemClick(it) }
        }

        /**
         * Handle item click: trigger listener.
         *
         * @param view View being clicked.
         */
        private fun onItemClick(view: View) {
            // Clicks are ignored when there is no listener or the holder has no machine bound.
            listenerHolder.get()?.run {
                binding.machine?.let {
                    onMachineClick(it)
                }
            }
        }
    }

    /**
     * Set in init because RecyclerView rejects changing stable ids once the adapter has observers.
     */
    init {
        // Set stable ids.
        setHasStableIds(true)
    }

    /**
     * The model list.
     */
    private var machines = _machines

    /**
     * Click listener to feed back machine click.
     */
    val clickListener = ObservableField<OnMachineClickListener>(listener)

    /**
     * Binds the machine at the given position to the holder.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: MesMachineViewHolder, position: Int) {
        holder.binding.machine = getMachine(position)
    }

    /**
     * Inflates a machine grid item and wraps it in a new view holder.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MesMachineViewHolder {
        return MesMachineViewHolder(
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                LayoutIds.grid_item_mes_machine, parent, false),
                clickListener)
    }

    /**
     * Setup machines and notify change to refresh the list.
     *
     * @param _machines Target machines to be set.
     */
    fun setMachines(_machines: ArrayList<MesMachine>) {
        // ArrayList == compares contents, so a new list with equal items is skipped and the old
        // instance kept.
        if (machines == _machines) {
            return
        } else {
            machines = _machines
            // There is no per-item diff, so the whole list is refreshed.
            notifyDataSetChanged()
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int = machines.size

    /**
     * Return the stable ID for the item at `position`, derived from the machine name.
     *
     * @param position Adapter position to query
     * @return the stable ID of the item at position
     */
    override fun getItemId(position: Int): Long {
        // Machines whose names share a hash get the same id. A null name or a position out of
        // range gives 0.
        return getMachine(position)?.machine?.hashCode()?.toLong() ?: 0L
    }

    /**
     * Get machine by position.
     *
     * @param position Specified machine position.
     */
    fun getMachine(position: Int): MesMachine? {
        // Out of range returns null instead of throwing.
        return machines.getOrNull(position)
    }

    /**
     * Utility object.
     */
    companion object {
        /**
         * Format the duration in seconds as M:SS, or as SS' when it is under a minute.
         */
        @JvmStatic
        fun formatTime(seconds: Int?) : String {
            return when {
                // Null gives an empty string.
                seconds == null -> ""
                // Under a minute, for example 5 gives "05'". Otherwise 125 gives "2:05".
                seconds / 60 == 0 -> "%02d'".format(seconds)
                else -> {
                    "%d:%02d".format(seconds / 60, seconds % 60)
                }
            }
        }
    }
}
