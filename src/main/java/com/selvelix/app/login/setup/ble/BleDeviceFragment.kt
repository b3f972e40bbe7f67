/*
 * Hosts the Bluetooth device setup page and checks what scanning needs. In onCreate it asks for
 * fine location permission, and on every resume it asks the system to turn Bluetooth on when the
 * adapter is missing or off. A refused permission, an empty permission result or a cancelled
 * enable request shows a toast and leaves the page through onBackPressed. The options menu flips
 * dataBinder.hideNoNameDevice, and the layout is bound to that same dataBinder, which must be
 * assigned before the menu or bindView uses it.
 */
package com.selvelix.app.login.setup.ble

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.selvelix.app.AnimIds
import com.selvelix.app.LayoutIds
import com.selvelix.app.LayoutIds2
import com.selvelix.app.StringResources
import com.selvelix.app.ViewIds
import com.selvelix.app.binding.SetupListBinding
import com.belritec.support.activity.ActivityNavigator
import com.belritec.support.ui.DataBindingFragment

class BleDeviceFragment : DataBindingFragment<SetupListBinding>() {

    override val layoutId: Int = LayoutIds.fragment_setup_ble_device

    // Transitions SetupFragmentDataBinder uses when it shows this page and when it pops it again.
    fun enterAnim() = AnimIds.fade_in
    fun exitAnim() = AnimIds.fade_out
    fun popEnterAnim() = AnimIds.fade_in
    fun popExitAnim() = AnimIds.fade_out

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an activity, both the permission check and the options menu setup are skipped.
        val activity = activity ?: return
        // checks permissions to use ble
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // location permission request
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                22001)
        }

        // This is needed for onCreateOptionsMenu and onOptionsItemSelected to be called on this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(LayoutIds2.setup_ble, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            ViewIds.action_hide_no_name_ble -> {
                // An unset value counts as true, so the first tap turns hiding off: null becomes
                // !(true), which is false.
                dataBinder.hideNoNameDevice.value = !(dataBinder.hideNoNameDevice.value ?: true)
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // This uses the same default of true, so the check mark matches the value the toggle above
        // starts from.
        menu.findItem(ViewIds.action_hide_no_name_ble)
            .isChecked = dataBinder.hideNoNameDevice.value ?: true
    }

    override fun onRequestPermissionsResult(requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray) {

        when (requestCode) {
            22001 -> {
                // An empty result array, as when the request is interrupted, is treated like a
                // denial.
                if (grantResults.isEmpty() || grantResults.any {
                        it != PackageManager.PERMISSION_GRANTED
                    }) {
                    val context = context ?: return
                    Toast.makeText(context, StringResources.error_no_permission, Toast.LENGTH_LONG)
                        .show()
                    activity?.onBackPressed()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? ActivityNavigator)?.setToolbarTitle(StringResources.title_ble_settings)

        // enable BT if it is not
        val bta =
            (context?.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        // A null adapter, which happens when the system gives no BluetoothManager, also leads to
        // the enable request.
        if (bta == null || !bta.isEnabled) {
            // enable bluetooth request
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
                22002)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            22002 -> {
                activity?.let {
                    // Only an explicit cancel leaves the page; any other result code keeps it
                    // open.
                    if (resultCode == Activity.RESULT_CANCELED) {
                        Toast.makeText(it, StringResources.error_no_bluetooth, Toast.LENGTH_SHORT)
                            .show()
                        it.onBackPressed()
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun bindView(dataBinding: SetupListBinding, savedInstanceState: Bundle?) {
        // This lets LiveData in dataBinder update the bound layout while this fragment's lifecycle
        // is active.
        dataBinding.lifecycleOwner = this
        dataBinding.setViewModel(dataBinder)
    }

    lateinit override var dataBinder: BleSetupDataBinder
}
