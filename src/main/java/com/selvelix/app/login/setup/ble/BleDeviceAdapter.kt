/*
 * Shows a live list of Bluetooth devices in a RecyclerView, with one data-bound row per device.
 * The adapter listens to the ObservableArrayList it is given and turns each list change into the
 * matching RecyclerView notification, so callers change the list rather than the adapter. Each row
 * owns a BleDeviceViewModel that is created with its view holder and refilled on every bind.
 * Battery LiveData is looked up by device address in a map shared with the caller, so a row and
 * the screen's view model update the same object.
 */
package com.selvelix.app.login.setup.ble

import android.bluetooth.BluetoothDevice
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.app.LayoutIds
import com.selvelix.app.binding.SetupRecordBinding
import com.selvelix.app.login.app.AppPreferences

/**
 * Mapping of BluetoothDevice to [SetupRecordBinding]
 */
class BleDeviceAdapter(
    private var devices: ObservableArrayList<BluetoothDevice>?,
    private var listener: OnDeviceClickListener,
    private val appPreferences: AppPreferences,
    // cache of the Bbq battery level to share with ViewModel
    private val bbqBatteryLevelMap: MutableMap<String, MutableLiveData<Int>>
) : RecyclerView.Adapter<BleDeviceAdapter.ViewHolder>() {

    interface OnDeviceClickListener {

        fun onDeviceClick(device: BluetoothDevice, selected: Boolean)
    }

    class ViewHolder(val binding: SetupRecordBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Moves are reported as a full refresh rather than as a move; every other change is forwarded
     * with the same index range.
     */
    private val devicesCallback = object : ObservableList.OnListChangedCallback<ObservableArrayList<BluetoothDevice>>() {

        override fun onChanged(sender: ObservableArrayList<BluetoothDevice>) {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(
            sender: ObservableArrayList<BluetoothDevice>,
            fromIndex: Int,
            count: Int
        ) {
            notifyItemRangeChanged(fromIndex, count)
        }

        override fun onItemRangeInserted(
            sender: ObservableArrayList<BluetoothDevice>,
            fromIndex: Int,
            count: Int
        ) {
            notifyItemRangeInserted(fromIndex, count)
        }

        override fun onItemRangeMoved(
            sender: ObservableArrayList<BluetoothDevice>,
            fromIndex: Int,
            toIndex: Int,
            count: Int
        ) {
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(
            sender: ObservableArrayList<BluetoothDevice>,
            fromIndex: Int,
            count: Int
        ) {
            notifyItemRangeRemoved(fromIndex, count)
        }
    }

    init {
        // Stable ids come from getItemId, which hashes the device address, so RecyclerView can
        // keep rows matched to devices across full refreshes.
        setHasStableIds(true)
        devices?.addOnListChangedCallback(devicesCallback)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = DataBindingUtil.inflate<SetupRecordBinding>(
            LayoutInflater.from(parent.context),
            LayoutIds.list_item_ble_device,
            parent,
            false
        )
        // This is null when the context is not a LifecycleOwner, and then LiveData in the row's
        // layout is not observed.
        binding.lifecycleOwner = parent.context as? LifecycleOwner
        // set ViewModel
        binding.viewModel = BleDeviceViewModel(listener, appPreferences)
        return ViewHolder(
            binding
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Holders always get a view model in onCreateViewHolder, so on bind only the device, the
        // listener and the battery LiveData change for each position.
        val record = holder.binding.viewModel ?: return
        record.listener = listener
        // If the position is out of range, the view model keeps whatever device it showed before.
        getItem(position)?.let { device ->
            record.bleDevice.value = device
            // memory cache
            record.batteryLevel = bbqBatteryLevelMap[device.address] ?: MutableLiveData<Int>().also {
                // The first time an address is seen, an empty LiveData is stored, so later readers
                // of the map get the same object this row observes.
                bbqBatteryLevelMap[device.address] = it
            }
        }
    }

    fun getItem(position: Int): BluetoothDevice? {
        return devices?.getOrNull(
            position
        )
    }

    override fun getItemId(position: Int): Long {
        // Returns -1 when there is no device at that position.
        return getItem(
            position
        )?.address?.hashCode()?.toLong() ?: -1L
    }

    override fun getItemCount(): Int {
        return devices?.size ?: 0
    }

    /**
     * Use this to update list.
     */
    fun setDevices(newDevices: ObservableArrayList<BluetoothDevice>?) {
        // The change callback moves from the old list to the new one before the refresh, so the
        // adapter stops listening to a list it no longer shows.
        if (devices != newDevices) {
            devices?.removeOnListChangedCallback(devicesCallback)
            devices = newDevices
            newDevices?.addOnListChangedCallback(devicesCallback)
            notifyDataSetChanged()
        }
    }
}
