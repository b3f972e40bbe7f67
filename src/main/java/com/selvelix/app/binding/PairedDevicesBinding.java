/*
 * Binds a view model's paired-device state to a list screen: three text rows for weight,
 * thermometer gun and BBQ thermometer readings, a RecyclerView of devices, and a swipe-refresh
 * whose spinner follows the scan job. Five local slots watch the view model's three reading
 * LiveData, its scan-job ObservableField and its device-list LiveData; each change sets its own
 * bit, and setting a view model sets 0x20. executeBindings takes the bits under the lock and
 * recomputes only the blocks whose mask they hit, then pushes results to the views. Row clicks
 * open a remove dialog for that device type, and pulling to refresh reloads paired devices.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvelix.app.BR;
import com.selvelix.app.StringResources;
import com.selvelix.app.ViewIds;
import com.selvelix.app.ble.BleDeviceType;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.RefreshListener;
import com.selvelix.app.login.setup.ble.BleDeviceAdapter;
import com.selvelix.app.login.setup.ble.BleSetupDataBinder;
import com.selvelix.app.login.webview.SwipeRefreshBindingsKt;

public class PairedDevicesBinding extends SetupListBinding implements ClickListener.ClickCallback, RefreshListener.RefreshCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only these two views are found by id; the rest come from tags.
        sViewsWithIds.put(ViewIds.layout_paired_devices, 6);
        sViewsWithIds.put(ViewIds.separator_paired_devices, 7);
    }
    // views
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    private final SwipeRefreshLayout.OnRefreshListener mCallback4;

    public PairedDevicesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PairedDevicesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local observable slots, matching cases 0 to 4 in onFieldChange: BBQ reading, scan
        // job, device list, weight reading, gun reading.
        super(bindingComponent, root, 5
            , (CoordinatorLayout) bindings[0]
            , (LinearLayout) bindings[6]
            , (RecyclerView) bindings[5]
            , (SwipeRefreshLayout) bindings[4]
            , (View) bindings[7]
            );
        this.coordinatorLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickListener(this, 3);
        mCallback4 = new RefreshListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 lies inside every value mask and the one-time mask, so the first pass
                // computes every row and attaches all listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(BleSetupDataBinder _viewModel) {
        this.viewModel = _viewModel;
        synchronized(this) {
            // Bit 0x20 is part of every value mask (0x61–0x70), so a new view model re-reads all
            // readings and re-registers on its LiveData. It is not part of 0x40, so the listeners
            // are not re-attached; they read viewModel at click time anyway.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot number, not the object type, picks the handler, so it must match the id
                // given to the registration calls in executeBindings.
                return onChangeBbqThermometerReading((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeJobObservable((ObservableField<kotlinx.coroutines.Job>) object, fieldId);
            case 2 :
                return onChangeDeviceLiveData((LiveData<BleDeviceAdapter>) object, fieldId);
            case 3 :
                return onChangeWeightReading((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeThermometerGunReading((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBbqThermometerReading(androidx.lifecycle.MutableLiveData<String> viewModelBbqThermometerReading, int fieldId) {
        // Each handler accepts only whole-object notifications and sets the one bit that its
        // block's mask tests.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeJobObservable(ObservableField<kotlinx.coroutines.Job> viewModelJobObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceLiveData(LiveData<BleDeviceAdapter> viewModelDeviceList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWeightReading(androidx.lifecycle.MutableLiveData<String> viewModelWeightReading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThermometerGunReading(androidx.lifecycle.MutableLiveData<String> viewModelThermometerGunReading, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during this pass set bits for a later
            // pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BleSetupDataBinder viewModel = this.viewModel;
        String bbqThermometerText = null;
        int bbqThermometerVisibility = 0;
        boolean refreshing = false;
        String weightText = null;
        int weightVisibility = 0;
        String thermometerGunText = null;
        int thermometerGunVisibility = 0;
        BleDeviceAdapter deviceAdapter = null;

        // 0x7f is the union of every change bit. For example, a new weight reading sets 0x8; 0x8
        // hits 0x68 but none of 0x61, 0x62, 0x64 or 0x70, so only the weight row is recomputed and
        // redrawn.
        if ((dirtyFlags & 0x7fL) != 0) {


            // For bit 0x1, bit 0x20 (new view model) or bit 0x40 (full refresh).
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<String> viewModelBbqThermometerReading = null;
                if (viewModel != null) {
                    viewModelBbqThermometerReading = viewModel.getBbqThermometerReading();
                }

                // LiveData slots need a lifecycle owner on the binding before they deliver
                // changes; a null source drops the old observer.
                updateLiveDataRegistration(0, viewModelBbqThermometerReading);

                String bbqThermometerReading = null;
                if (viewModelBbqThermometerReading != null) {
                    bbqThermometerReading = viewModelBbqThermometerReading.getValue();
                }

                // The text is built even when the reading is null; in that case the row is hidden
                // below, so the formatted text is not seen.
                bbqThermometerText = mboundView3.getResources().getString(StringResources.paired_devices, BleDeviceType.BBQThermometer.toString(), bbqThermometerReading);

                if((dirtyFlags & 0x61L) != 0) {
                    if(bbqThermometerReading == null) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // hidden while no reading is available
                bbqThermometerVisibility = ((bbqThermometerReading == null) ? View.GONE : View.VISIBLE);
            }
            // Runs for bit 0x2, 0x20 or 0x40.
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableField<kotlinx.coroutines.Job> viewModelJobObservable = null;
                if (viewModel != null) {
                    viewModelJobObservable = viewModel.getScanJob();
                }

                // The scan job is an ObservableField, so it uses updateRegistration instead of the
                // LiveData variant.
                updateRegistration(1, viewModelJobObservable);

                kotlinx.coroutines.Job jobObservableGet = null;
                if (viewModelJobObservable != null) {
                    jobObservableGet = viewModelJobObservable.get();
                }

                // refreshing while a job is running
                refreshing = (jobObservableGet != null);
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<BleDeviceAdapter> viewModelDeviceList = null;
                if (viewModel != null) {
                    viewModelDeviceList = viewModel.getDeviceListLiveData();
                }

                // A new view model re-registers here, so list updates follow the current view
                // model's LiveData.
                updateLiveDataRegistration(2, viewModelDeviceList);

                if (viewModelDeviceList != null) {
                    deviceAdapter = viewModelDeviceList.getValue();
                }
            }
            // Runs for bit 0x8, 0x20 or 0x40.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> viewModelWeightReading = null;
                if (viewModel != null) {
                    viewModelWeightReading = viewModel.getWeightReading();
                }

                updateLiveDataRegistration(3, viewModelWeightReading);

                String weightReading = null;
                if (viewModelWeightReading != null) {
                    weightReading = viewModelWeightReading.getValue();
                }

                // Text for the first row, which is mboundView1; click id 1 on the same view opens
                // the weight remove dialog.
                weightText = mboundView1.getResources().getString(StringResources.paired_devices, BleDeviceType.Weight.toString(), weightReading);

                if((dirtyFlags & 0x68L) != 0) {
                    if(weightReading == null) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // GONE rather than INVISIBLE, so a missing reading also gives up the row's space.
                weightVisibility = ((weightReading == null) ? View.GONE : View.VISIBLE);
            }
            // Runs for bit 0x10, 0x20 or 0x40.
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<String> viewModelThermometerGunReading = null;
                if (viewModel != null) {
                    viewModelThermometerGunReading = viewModel.getThermometerGunReading();
                }

                updateLiveDataRegistration(4, viewModelThermometerGunReading);

                String thermometerGunReading = null;
                if (viewModelThermometerGunReading != null) {
                    thermometerGunReading = viewModelThermometerGunReading.getValue();
                }

                thermometerGunText = mboundView2.getResources().getString(StringResources.paired_devices, BleDeviceType.ThermometerGun.toString(), thermometerGunReading);

                if((dirtyFlags & 0x70L) != 0) {
                    if(thermometerGunReading == null) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // A missing gun reading removes the row from the layout, as with the other two
                // rows.
                thermometerGunVisibility = ((thermometerGunReading == null) ? View.GONE : View.VISIBLE);
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
                // A null adapter, from a missing view model, LiveData or value, detaches whatever
                // adapter was set before.
                this.recyclerView.setAdapter(deviceAdapter);
        }
        // Bit 0x40 is set only by invalidateAll, so orientation and listeners are applied once per
        // full invalidation, not when the view model changes.
        if ((dirtyFlags & 0x40L) != 0) {
            // one-time bindings
                com.belritec.support.binding.RecyclerViewBindings.setLinearOrientation(this.recyclerView, RecyclerView.VERTICAL);
                com.belritec.support.binding.RecyclerViewBindings.setReverseLayout(this.recyclerView, Boolean.FALSE);
                this.mboundView1.setOnClickListener(mCallback1);
                this.mboundView2.setOnClickListener(mCallback2);
                this.mboundView3.setOnClickListener(mCallback3);
                this.refreshLayout.setOnRefreshListener(mCallback4);
        }
        if ((dirtyFlags & 0x68L) != 0) {
                // Text and visibility are applied together so a row is never shown with stale
                // text.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, weightText);
            this.mboundView1.setVisibility(weightVisibility);
        }
        if ((dirtyFlags & 0x70L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, thermometerGunText);
            this.mboundView2.setVisibility(thermometerGunVisibility);
        }
        if ((dirtyFlags & 0x61L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, bbqThermometerText);
            this.mboundView3.setVisibility(bbqThermometerVisibility);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // The refresh layout's spinner follows the scan job computed above.
                SwipeRefreshBindingsKt.setRefreshingState(this.refreshLayout, refreshing);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onRefresh(int sourceId  ) {
        // localize variables for thread safety
        BleSetupDataBinder viewModel = this.viewModel;
        // Pull-to-refresh before a view model is set does nothing.
        if (viewModel != null) {
            viewModel.loadPairedDevices();
        }
    }
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        BleSetupDataBinder viewModel = this.viewModel;

        // Each case sends the row's device type and its current reading; the reading may be null,
        // and the dialog gets it as it is. A null view model or a null reading LiveData skips the
        // dialog.
        switch(sourceId) {
            case 1: {
                if (viewModel != null) {
                    LiveData<String> viewModelWeightReading = viewModel.getWeightReading();
                    if (viewModelWeightReading != null) {
                        viewModel.showRemoveDialog(BleDeviceType.Weight, viewModelWeightReading.getValue());
                    }
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    LiveData<String> viewModelThermometerGunReading = viewModel.getThermometerGunReading();
                    if (viewModelThermometerGunReading != null) {
                        viewModel.showRemoveDialog(BleDeviceType.ThermometerGun, viewModelThermometerGunReading.getValue());
                    }
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    LiveData<String> viewModelBbqThermometerReading = viewModel.getBbqThermometerReading();
                    if (viewModelBbqThermometerReading != null) {
                        viewModel.showRemoveDialog(BleDeviceType.BBQThermometer, viewModelBbqThermometerReading.getValue());
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.bbqThermometerReading
        0x2L: viewModel.jobObservable
        0x4L: viewModel.deviceList
        0x8L: viewModel.weightReading
        0x10L: viewModel.thermometerGunReading
        0x20L: viewModel
        0x40L: all
        0x80L / 0x100L: thermometer gun reading present / missing
        0x200L / 0x400L: BBQ thermometer reading present / missing
        0x800L / 0x1000L: weight reading present / missing
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only viewModel is accepted; any other id returns false without touching state.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((com.selvelix.app.login.setup.ble.BleSetupDataBinder) variable);
        return true;
    }
}
