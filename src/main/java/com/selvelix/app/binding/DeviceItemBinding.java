/*
 * Binds one Bluetooth device row to a BleDeviceViewModel. Five LiveData values (battery level,
 * device type, paired state, address and name) fill in five TextViews or show and hide them, and a
 * tap on the row calls the view model's device-click listener. setViewModel or a LiveData change
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears those
 * bits and refreshes only the views whose mask overlaps them. The constructor ends with
 * invalidateAll, which schedules the first full pass; that pass also attaches the click listener.
 */
package com.selvelix.app.binding;

import android.bluetooth.BluetoothDevice;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.selvelix.app.AppColors;
import com.selvelix.app.BR;
import com.selvelix.app.StringResources;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.setup.ble.BleDeviceAdapter.OnDeviceClickListener;
import com.selvelix.app.login.setup.ble.BleDeviceViewModel;

/**
 * Dirty bits: 0x1 battery level, 0x2 device type, 0x4 paired, 0x8 address, 0x10 device name, 0x20
 * view model replaced, 0x40 full invalidation. hasPendingBindings reports true from construction
 * until the first executeBindings pass clears the field.
 */
public class DeviceItemBinding extends SetupRecordBinding implements ClickListener.ClickCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final View.OnClickListener mCallback;

    public DeviceItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views. Slot 0 is the root ConstraintLayout and slots 1 to 5 are
        // the text views; no included layouts or id-only views are declared, so both tables are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeviceItemBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        // The 5 is the number of observed LiveData slots, matching ids 0 to 4 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 5
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        // The bound views have their tags cleared once they have been mapped, and the root is then
        // tagged with this binding by setRootTag.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickListener(this, 1);
        // invalidate all and run pending bindings
        invalidateAll();
    }


    /**
     * This method will declare every binding in this file as
     * dirty and then make sure the bindings are executed on
     * the next animation cycle.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 lies inside every mask executeBindings tests, so the next pass recomputes all
            // five views and also attaches the row click listener, which only this bit triggers.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that executeBindings uses to copy and zero the flags, so a
            // pass that has just started no longer counts as pending.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setViewModel(@Nullable BleDeviceViewModel ViewModel) {
        // The field is assigned before the bit is set, so the scheduled pass reads the new view
        // model. 0x20 is in all five view masks but not in the listener mask, so a new or null
        // view model refreshes every text view and leaves the click listener as it is.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 battery level, 1 device
        // type, 2 paired, 3 address, 4 device name. Returning true makes the base class schedule a
        // rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBatteryLevel((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceType((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelConnected((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelAddress((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelDeviceName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBatteryLevel(androidx.lifecycle.MutableLiveData<Integer> ViewModelBatteryLevel, int fieldId) {
        // Only BR._all marks the value dirty; any other field id returns false. The four handlers
        // below follow the same pattern with their own bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceType(LiveData<String> ViewModelDeviceType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelConnected(LiveData<Boolean> ViewModelConnected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddress(LiveData<String> ViewModelAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceName(LiveData<String> ViewModelDeviceName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives while this pass
        // runs sets a fresh bit and is handled by a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BleDeviceViewModel viewModel = this.viewModel;
        String ViewModelDeviceTypeViewResourcesGetString = null;
        String ViewModelBatteryLevelViewResourcesGetString = null;
        int ViewModelBatteryLevelGetNullViewGONEViewVISIBLE = 0;
        String ViewModelDeviceTypeGet = null;
        boolean ViewModelDeviceTypeGetNull = false;
        int ViewModelDeviceTypeGetNullColor = 0;
        String ViewModelAddressGet = null;
        String ViewModelDeviceNameViewResourcesGetString = null;
        int ViewModelPairedViewVISIBLEViewGONE = 0;

        // 0x7f is the union of the seven dirty bits. Each inner block then tests its own mask; for
        // example, 0x61 is full invalidation, a new view model or a battery change.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Integer> ViewModelBatteryLevel = null;
                Integer ViewModelBatteryLevelGet = null;

                    if (viewModel != null) {
                        // read viewModel.batteryLevel
                        ViewModelBatteryLevel = viewModel.getBatteryLevel();
                    }
                    // Registering again on each pass moves the observer to whatever LiveData the
                    // current view model returns, and removes it when the view model is null.
                    updateLiveDataRegistration(0, ViewModelBatteryLevel);


                    if (ViewModelBatteryLevel != null) {
                        // read viewModel.batteryLevel.getValue()
                        ViewModelBatteryLevelGet = ViewModelBatteryLevel.getValue();
                    }

                // read viewModel.batteryLevel.getValue() == null
                boolean ViewModelBatteryLevelGetNull = (ViewModelBatteryLevelGet) == (null);
                // The battery text is formatted even for a null value, which is harmless because
                // null also hides secondText. Example: 57 becomes the format argument and the view
                // is VISIBLE, while null gives GONE.
                ViewModelBatteryLevelViewResourcesGetString = this.secondText.getResources().getString(StringResources.battery_level, ViewModelBatteryLevelGet);
                if((dirtyFlags & 0x61L) != 0) {
                    if(ViewModelBatteryLevelGetNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.batteryLevel.getValue() == null ? View.GONE : View.VISIBLE
                    ViewModelBatteryLevelGetNullViewGONEViewVISIBLE = ((ViewModelBatteryLevelGetNull) ? (View.GONE) : (View.VISIBLE));
            }
            // A null device type picks text_list_item as the text colour and, further down, the
            // unknown string as the type. A non-null type uses button_yellow_edge_text and the
            // type itself.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> ViewModelDeviceType = null;

                    if (viewModel != null) {
                        // read viewModel.deviceType
                        ViewModelDeviceType = viewModel.getDeviceType();
                    }
                    updateLiveDataRegistration(1, ViewModelDeviceType);


                    if (ViewModelDeviceType != null) {
                        // read viewModel.deviceType.getValue()
                        ViewModelDeviceTypeGet = ViewModelDeviceType.getValue();
                    }

                // read viewModel.deviceType.getValue() == null
                ViewModelDeviceTypeGetNull = (ViewModelDeviceTypeGet) == (null);
                if((dirtyFlags & 0x62L) != 0) {
                    if(ViewModelDeviceTypeGetNull) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModel.deviceType.getValue() == null ? @color/text_list_item : @color/button_yellow_edge_text
                ViewModelDeviceTypeGetNullColor = getColorFromResource(this.fifthText, ViewModelDeviceTypeGetNull ? AppColors.text_list_item : AppColors.button_yellow_edge_text);
            }
            // safeUnbox turns a missing LiveData or a null value into false, so fourthText stays
            // GONE until paired is true.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<Boolean> ViewModelPaired = null;

                    if (viewModel != null) {
                        // read viewModel.paired
                        ViewModelPaired = viewModel.getPaired();
                    }
                    updateLiveDataRegistration(2, ViewModelPaired);

                // read viewModel.paired.getValue()
                boolean ViewModelPairedGetValue = safeUnbox(ViewModelPaired != null ? ViewModelPaired.getValue() : null);
                if((dirtyFlags & 0x64L) != 0) {
                    if(ViewModelPairedGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.paired.getValue() ? View.VISIBLE : View.GONE
                    ViewModelPairedViewVISIBLEViewGONE = (ViewModelPairedGetValue) ? (View.VISIBLE) : (View.GONE);
            }
            // The address reaches firstText unformatted, null included.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> ViewModelAddress = null;

                    if (viewModel != null) {
                        // read viewModel.address
                        ViewModelAddress = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(3, ViewModelAddress);


                    if (ViewModelAddress != null) {
                        // read viewModel.address.getValue()
                        ViewModelAddressGet = ViewModelAddress.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<String> ViewModelDeviceName = null;
                String ViewModelDeviceNameGet = null;

                    if (viewModel != null) {
                        // read viewModel.deviceName
                        ViewModelDeviceName = viewModel.getDeviceName();
                    }
                    updateLiveDataRegistration(4, ViewModelDeviceName);


                    if (ViewModelDeviceName != null) {
                        // read viewModel.deviceName.getValue()
                        ViewModelDeviceNameGet = ViewModelDeviceName.getValue();
                    }
                    // The name goes into the device_name format even when it is null, and thirdText
                    // is never hidden.
                    ViewModelDeviceNameViewResourcesGetString = this.thirdText.getResources().getString(StringResources.device_name, ViewModelDeviceNameGet);
            }
        }
        // This test sits outside the 0x7f block, but any 0x62 bit also satisfies that block, so
        // the device-type values used here were already computed above. With a null type, the
        // unknown string becomes the argument of the device_type format.
        if ((dirtyFlags & 0x62L) != 0) {
            // read viewModel.deviceType.getValue() == null ? @string/unknown : viewModel.deviceType.getValue()
            String ViewModelDeviceTypeGetNullUnknown = ViewModelDeviceTypeGetNull ? this.fifthText.getResources().getString(StringResources.unknown) : ViewModelDeviceTypeGet;
            ViewModelDeviceTypeViewResourcesGetString = this.fifthText.getResources().getString(StringResources.device_type, ViewModelDeviceTypeGetNullUnknown);
        }
        // Views are written only after every value is computed, each behind the same mask as its
        // computation, so a change to one LiveData touches only its own view.
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, ViewModelAddressGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, ViewModelBatteryLevelViewResourcesGetString);
            this.secondText.setVisibility(ViewModelBatteryLevelGetNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, ViewModelDeviceNameViewResourcesGetString);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.fourthText.setVisibility(ViewModelPairedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.fifthText, ViewModelDeviceTypeViewResourcesGetString);
            this.fifthText.setTextColor(ViewModelDeviceTypeGetNullColor);
        }
        // The listener is set on each full invalidation, which the constructor triggers, so the
        // first pass attaches it.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback);
        }
    }
    @Override
    public final void onViewClicked(int source, View view) {
        // The tap is dropped unless the view model, its listener, its bleDevice LiveData and its
        // paired LiveData are all non-null. The device value itself may be null and is passed on,
        // and a null paired value arrives as false.
        BleDeviceViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // read viewModel.listener
            OnDeviceClickListener ViewModelListener = viewModel.getListener();
            if (ViewModelListener != null) {
                // read viewModel.bleDevice
                LiveData<BluetoothDevice> ViewModelBleDevice = viewModel.getBleDevice();
                if (ViewModelBleDevice != null) {
                    // read viewModel.bleDevice.getValue()
                    BluetoothDevice ViewModelBleDeviceGet = ViewModelBleDevice.getValue();
                    // read viewModel.paired
                    LiveData<Boolean> ViewModelPaired = viewModel.getPaired();
                    if (ViewModelPaired != null) {
                        ViewModelListener.onDeviceClick(ViewModelBleDeviceGet, safeUnbox(ViewModelPaired.getValue()));
                    }
                }
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; false for any other id tells the caller the variable does
        // not belong to this layout.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((com.selvelix.app.login.setup.ble.BleDeviceViewModel) variable);
        return true;
    }
}
