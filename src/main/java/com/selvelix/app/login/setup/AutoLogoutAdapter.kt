/*
 * Shows a list of auto-logout times in a RecyclerView, keeping it in step with an ObservableList
 * of Long values. Each view holder gets one AutoLogoutItem when it is created, and binding only
 * pushes the row's time into that item's timeValue, which formats it for display. A list-change
 * callback forwards the list's edits to the matching adapter notify calls, but only while the
 * adapter is attached to a RecyclerView. Item ids are the time values themselves, so stable ids
 * work with the list's contents.
 */
package com.selvelix.app.login.setup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.R
import com.selvelix.app.binding.SetupBinding
import java.text.SimpleDateFormat
import java.util.Locale

class AutoLogoutAdapter(
    private val is24Hour: Boolean,
    private val autoLogoutTimeList: ObservableList<Long>,
    private val onClickListener: (Long, String) -> Unit
) : RecyclerView.Adapter<AutoLogoutAdapter.AutoLogoutViewHolder>() {

    private val timeListCallback: AutoLogoutListCallback =
        AutoLogoutListCallback()

    init {
        // Stable ids come from getItemId, which returns the time value at each position.
        setHasStableIds(true)
    }

    /**
     * Get the observed unit at [index]. Return null if index is out of bound.
     */
    private fun getTimeAt(index: Int): Long? = autoLogoutTimeList.getOrNull(index)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AutoLogoutViewHolder {
        val binding = DataBindingUtil.inflate<SetupBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_auto_logout, parent, false
        )
        // Data binding observes the item's LiveData only when a lifecycle owner is set, and a
        // context that is not a LifecycleOwner leaves it null.
        binding.setLifecycleOwner(parent.context as? LifecycleOwner)
        binding.viewModel = AutoLogoutItem(
            if (is24Hour) {
                // Values go to Date as epoch milliseconds in the default time zone, so 0 with a
                // UTC zone shows "00:00" here or "12:00 AM" below.
                SimpleDateFormat("HH:mm", Locale.getDefault())
            } else {
                SimpleDateFormat("hh:mm a", Locale.getDefault())
            }, onClickListener
        )
        return AutoLogoutViewHolder(binding)
    }

    override fun getItemCount(): Int = autoLogoutTimeList.size

    /**
     * A position outside the list gives -1 rather than throwing.
     */
    override fun getItemId(position: Int): Long = getTimeAt(position) ?: -1

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Changes made to the list while the adapter is detached are not forwarded, because the
        // callback is only registered here.
        autoLogoutTimeList.addOnListChangedCallback(timeListCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The list keeps a reference to this inner-class callback, so removing it here stops the
        // list from holding on to the adapter.
        autoLogoutTimeList.removeOnListChangedCallback(timeListCallback)
    }

    override fun onBindViewHolder(holder: AutoLogoutViewHolder, position: Int) {
        // An out-of-range position sets null, which the item shows as "--".
        holder.binding.viewModel?.timeValue?.value = getTimeAt(position)
    }

    class AutoLogoutViewHolder(val binding: SetupBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class AutoLogoutListCallback :
        ObservableList.OnListChangedCallback<ObservableList<Long>>() {
        override fun onChanged(sender: ObservableList<Long>) = notifyDataSetChanged()

        override fun onItemRangeChanged(
            sender: ObservableList<Long>,
            positionStart: Int,
            itemCount: Int
        ) = notifyItemRangeChanged(positionStart, itemCount)

        override fun onItemRangeInserted(
            sender: ObservableList<Long>,
            positionStart: Int,
            itemCount: Int
        ) = notifyItemRangeInserted(positionStart, itemCount)

        /**
         * The adapter's notify API moves only one item at a time, so a range move falls back to a
         * full refresh.
         */
        override fun onItemRangeMoved(
            sender: ObservableList<Long>,
            fromPosition: Int,
            toPosition: Int,
            itemCount: Int
        ) = notifyDataSetChanged()

        override fun onItemRangeRemoved(
            sender: ObservableList<Long>,
            positionStart: Int,
            itemCount: Int
        ) = notifyItemRangeRemoved(positionStart, itemCount)
    }

    companion object
}
