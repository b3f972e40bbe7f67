/*
 * Binds a settings screen's views to a SetupFragmentDataBinder view model in both directions.
 * Observable fields of the view model are registered in slots 0 to 11. A change to any of them
 * sets one bit in dirtyFlags through onFieldChange, and the next executeBindings pass re-reads
 * only the values whose bits are set and writes them to their views. Switch and text edits flow
 * back into the same view-model fields through InverseBindingListener objects. Clicks, spinner
 * selections and the editor action reach the view model through listener objects that carry a
 * numeric source id, which onViewClicked, onItemSelected2 and onEditorAction2 switch on.
 */
package com.selvelix.app.binding;

import android.provider.Settings;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.BR;
import com.selvelix.app.BuildInfo;
import com.selvelix.app.R;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.EditorActionListener;
import com.selvelix.app.callback.listener.ItemSelectedListener;
import com.selvelix.app.login.setup.AutoLogoutAdapter;
import com.selvelix.app.login.setup.SetupFragmentDataBinder;
import com.selvelix.login.lib.api.dto.DbsU8Response;
import com.selvelix.login.lib.rx.WrappedObservableBoolean;
import com.selvelix.login.lib.rx.WrappedObservableField;
import com.selvelix.login.lib.util.DateFormats;
import com.belritec.support.binding.RecyclerViewBindings;
import com.belritec.support.binding.TextViewBindings;

import java.text.SimpleDateFormat;

/**
 * One instance is the callback for every ClickListener, ItemSelectedListener and
 * EditorActionListener it creates, so all UI events funnel into the three dispatch methods below
 * and are told apart only by source id.
 */
public class SettingsBinding extends LotFragmentBinding implements ClickListener.ClickCallback, ItemSelectedListener.ItemSelectedCallback, EditorActionListener.EditorActionCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that take part in no binding expression to fixed slots 22 to 35 of the
     * array that mapBindings fills; the static block fills it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Source id 2, attached to rowSetupBle on a full rebind; opens BLE device setup through the
     * view model.
     */
    @NonNull
    private final View.OnClickListener setupBleClickListener;
    /**
     * Source id 5, attached to rowClearCache; calls onClearPaperlessCache.
     */
    @NonNull
    private final View.OnClickListener clearCacheClickListener;
    /**
     * Source id 7, attached to the spOrientationSettings spinner; the selected position goes to
     * selectDbInfo.
     */
    @NonNull
    private final AdapterViewBindingAdapter.OnItemSelected dbsSpinnerCallback;
    /**
     * Source id 8, attached to the spinnerAutologout spinner; the position goes to
     * onOrientationSelected along with that spinner.
     */
    @NonNull
    private final AdapterViewBindingAdapter.OnItemSelected orientationSpinnerCallback;
    /**
     * Source id 9, attached to spinnerCameraFacing; the position goes to onCameraSelected.
     */
    @NonNull
    private final AdapterViewBindingAdapter.OnItemSelected cameraSpinnerCallback;
    /**
     * Source id 6 on editTextAddress; any editor action runs onConnectClicked and returns its
     * result.
     */
    @NonNull
    private final TextView.OnEditorActionListener serverEditorActionListener;

    /**
     * Copies the address field's text into the view model's endpoint field whenever the text
     * changes, completing the two-way binding with the 0x800 read in executeBindings.
     */
    @NonNull
    private InverseBindingListener serverAddressWatcher;
    /**
     * Writes the checked state of switchAutoLogout into the view model's sdk-ready field, the same
     * field executeBindings uses to set that switch under bit 0x2.
     */
    @NonNull
    private InverseBindingListener firstSwitchListener;
    /**
     * Writes the checked state of switchDevelopmentMode into the raw-endpoint-mode field, which
     * bit 0x1 reads back into the same switch.
     */
    @NonNull
    private InverseBindingListener secondSwitchListener;
    /**
     * Writes the checked state of switchStore into the setup-mode field, read back under bit 0x20.
     */
    @NonNull
    private InverseBindingListener thirdSwitchListener;
    /**
     * Source id 1 on rowDatabase; calls goBack.
     */
    @NonNull
    private final View.OnClickListener firstClickListener;
    /**
     * Source id 3 on rowCameraSettings; toggles switchAutoLogout, whose inverse listener then
     * stores the new state.
     */
    @NonNull
    private final View.OnClickListener firstToggleListener;
    /**
     * Source id 4 on rowUpdate; toggles switchStore, so the setup-mode field follows through
     * thirdSwitchListener.
     */
    @NonNull
    private final View.OnClickListener fourthToggleListener;
    /**
     * Source id 10 on titleSelectCamera; calls showDatePicker.
     */
    @NonNull
    private final View.OnClickListener datePickerClickListener;
    /**
     * Source id 11 on appVersion; calls onTitleTapped.
     */
    @NonNull
    private final View.OnClickListener appVersionClickListener;
    /**
     * Source id 12 on btnUpdate; calls onConnect.
     */
    @NonNull
    private final View.OnClickListener connectClickListener;
    /**
     * Pending work as bits: 0x1 to 0x800 are the registration slots 0 to 11, 0x1000 a new view
     * model and 0x2000 a full rebind. Guarded by synchronized(this) on every read and write.
     */
    private long dirtyFlags;

    public SettingsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // The layout has 36 view slots; mapBindings finds tagged views and the ids in
        // sViewsWithIds and returns them indexed as the private constructor expects.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 36, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Each cast picks one view from the mapped array by its slot index, so the order here must
        // match the parameter order of the superclass constructor; 12 matches the registration
        // slots 0 to 11 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 12, (TextView)objs[19], (TextView)objs[18], (ConstraintLayout)objs[34], (Button)objs[21], (TextView)objs[26], (CoordinatorLayout)objs[0], (ConstraintLayout)objs[32], (TextView)objs[20], (TextInputEditText)objs[9], (ConstraintLayout)objs[35], (RecyclerView)objs[16], (TextView)objs[17], (ConstraintLayout)objs[3], (ConstraintLayout)objs[7], (ConstraintLayout)objs[11], (ConstraintLayout)objs[1], (ConstraintLayout)objs[30], (ConstraintLayout)objs[27], (ConstraintLayout)objs[2], (ConstraintLayout)objs[5], (NestedScrollView)objs[22], (Spinner)objs[12], (Spinner)objs[13], (Spinner)objs[14], (TextView)objs[24], (TextView)objs[10], (Switch)objs[4], (Switch)objs[8], (Switch)objs[6], (FrameLayout)objs[15], (TextView)objs[29], (TextView)objs[31], (TextView)objs[28], (TextView)objs[23], (TextView)objs[25], (TextView)objs[33]);
        this.serverAddressWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Reads the current text as a String straight from the view, before checking for a
                // view model, so the value is the text after the edit.
                String editTextAddressGetTextString = TextViewBindingAdapter.getTextString(SettingsBinding.this.editTextAddress);
                SetupFragmentDataBinder setupfragmentdatabinder1 = SettingsBinding.this.viewModel;
                boolean flag = false;
                if(setupfragmentdatabinder1 != null)
                    flag = true;
                // With no view model or no endpoint field the typed text is not stored anywhere;
                // the view still shows it.
                if(flag) {
                    ObservableField<String> observablefield = setupfragmentdatabinder1.getEndpoint();
                    if(observablefield != null)
                        flag = true;
                    else
                        flag = false;
                    if(flag)
                        observablefield.set(editTextAddressGetTextString);
                }
            }
        };
        this.firstSwitchListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // isChecked already holds the new state, because this runs from the switch's
                // checked-change callback.
                boolean flag = SettingsBinding.this.switchAutoLogout.isChecked();
                SetupFragmentDataBinder setupfragmentdatabinder1 = SettingsBinding.this.viewModel;
                boolean flag1 = false;
                if(setupfragmentdatabinder1 != null)
                    flag1 = true;
                if(flag1) {
                    ObservableBoolean observableboolean = setupfragmentdatabinder1.getSdkReady();
                    if(observableboolean != null)
                        flag1 = true;
                    else
                        flag1 = false;
                    if(flag1)
                        observableboolean.set(flag);
                }
            }
        };
        this.secondSwitchListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                boolean flag = SettingsBinding.this.switchDevelopmentMode.isChecked();
                SetupFragmentDataBinder setupfragmentdatabinder1 = SettingsBinding.this.viewModel;
                boolean flag1 = false;
                if(setupfragmentdatabinder1 != null)
                    flag1 = true;
                if(flag1) {
                    ObservableBoolean observableboolean = setupfragmentdatabinder1.getRawEndpointMode();
                    if(observableboolean != null)
                        flag1 = true;
                    else
                        flag1 = false;
                    if(flag1)
                        observableboolean.set(flag);
                }
            }
        };
        this.thirdSwitchListener = new InverseBindingListener() {


            @Override
            public void onChange() {
                boolean flag = SettingsBinding.this.switchStore.isChecked();
                SetupFragmentDataBinder dataBinder = SettingsBinding.this.viewModel;
                boolean flag1 = false;
                if(dataBinder != null)
                    flag1 = true;
                if(flag1) {
                    ObservableBoolean observableboolean = dataBinder.getSetupMode();
                    if(observableboolean != null)
                        flag1 = true;
                    else
                        flag1 = false;
                    if(flag1)
                        observableboolean.set(flag);
                }
            }
        };
        // All bits set until invalidateAll at the end of the constructor replaces them with the
        // full-rebind bit 0x2000, which every branch of executeBindings includes.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate each view, so the views hold no binding
        // tags after setup.
        this.appRelease.setTag(null);
        this.appVersion.setTag(null);
        this.btnUpdate.setTag(null);
        this.coordinator.setTag(null);
        this.deviceId.setTag(null);
        this.editTextAddress.setTag(null);
        this.rcvAutoLogoutTime.setTag(null);
        this.rcvAutoLogoutTimeEmpty.setTag(null);
        this.rowCameraSettings.setTag(null);
        this.rowClearCache.setTag(null);
        this.rowCopyVersion.setTag(null);
        this.rowDatabase.setTag(null);
        this.rowSetupBle.setTag(null);
        this.rowUpdate.setTag(null);
        this.spOrientationSettings.setTag(null);
        this.spinnerAutologout.setTag(null);
        this.spinnerCameraFacing.setTag(null);
        this.showPrivacyPolicy.setTag(null);
        this.switchAutoLogout.setTag(null);
        this.switchDevelopmentMode.setTag(null);
        this.switchStore.setTag(null);
        this.titleSelectCamera.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Each number is the sourceId dispatched in onViewClicked, onItemSelected2 or
        // onEditorAction2. Ids must stay unique and match those switch cases.
        this.appVersionClickListener = new ClickListener(this, 11);
        this.setupBleClickListener = new ClickListener(this, 2);
        this.fourthToggleListener = new ClickListener(this, 4);
        this.firstToggleListener = new ClickListener(this, 3);
        this.cameraSpinnerCallback = new ItemSelectedListener(this, 9);
        this.connectClickListener = new ClickListener(this, 12);
        this.datePickerClickListener = new ClickListener(this, 10);
        this.dbsSpinnerCallback = new ItemSelectedListener(this, 7);
        this.orientationSpinnerCallback = new ItemSelectedListener(this, 8);
        this.clearCacheClickListener = new ClickListener(this, 5);
        this.firstClickListener = new ClickListener(this, 1);
        this.serverEditorActionListener = new EditorActionListener(this, 6);
        // Must come last: it needs the listener fields above, since the first executeBindings pass
        // attaches them to the views.
        invalidateAll();
    }

    /**
     * Slot 1, the sdk-ready flag. Only a whole-object change (BR._all) counts; any other property
     * id returns false and leaves the flags unchanged.
     */
    private boolean onChangeBooleanOne(ObservableBoolean observableboolean, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Slot 4, the development-mode flag; bit 0x10 makes the next pass re-read it and show or hide
     * three rows.
     */
    private boolean onChangeBooleanThree(ObservableBoolean observableboolean, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Slot 5, the setup-mode flag; bit 0x20 re-checks switchStore.
     */
    private boolean onChangeBooleanTwo(ObservableBoolean observableboolean, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Slot 10, the front-camera choice; bit 0x400 (1024) repopulates spinnerCameraFacing.
     */
    private boolean onChangeBooleanObject(ObservableField<Boolean> observablefield, int i) {
        if(i != BR._all)
            return false;
        else {
            synchronized(this) {
                this.dirtyFlags |= 1024L;
            }

            return true;
        }
    }

    /**
     * Slot 0, the raw-endpoint-mode flag; bit 0x1 updates the privacy policy link and
     * switchDevelopmentMode.
     */
    private boolean onChangeBooleanZero(ObservableBoolean observableboolean, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Slot 6, the database info; bit 0x40 (64) repopulates the spinner in spOrientationSettings
     * together with the selected account id.
     */
    private boolean onChangeDbsResponse(WrappedObservableField<DbsU8Response> wrappedobservablefield, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 3, the orientation value; bit 0x8 repopulates spinnerAutologout.
     */
    private boolean onChangeIntField(ObservableInt observableint, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Slot 8, the error resource id; bit 0x100 (256) sets or clears the error on the address
     * field.
     */
    private boolean onChangeIntegerField(ObservableField<Integer> observablefield, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 2, the list of scheduled times; any list change counts as a whole change and bit 0x4
     * toggles the list and its empty text.
     */
    private boolean onChangeLongList(androidx.databinding.ObservableList<Long> observablelist, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Slot 11, the endpoint text; bit 0x800 rewrites the address field.
     */
    private boolean onChangeStringField(ObservableField<String> observablefield, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Slot 9, the selected account id; bit 0x200 shares the spinner refresh with slot 6, as the
     * mask 0x3240 covers both bits.
     */
    private boolean onChangeStringValue(WrappedObservableField<String> wrappedobservablefield, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 0x200L;
        }
        return true;
    }

    /**
     * Slot 7, the busy flag; bit 0x80 shows or hides rowCopyVersion.
     */
    private boolean onChangeWrappedBoolean(WrappedObservableBoolean wrappedobservableboolean, int i) {
        if(i != BR._all)
            return false;
        synchronized(this) {
            this.dirtyFlags |= 0x80L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once so the whole pass uses the same view model even if setViewModel runs
        // meanwhile.
        SetupFragmentDataBinder viewModel = this.viewModel;
        // 0x2000 marks a full rebind, 0x1000 a new view model
        long rootDirty = dirty & 0x2000L;
        String appReleaseText;
        int setupBleVisibility;
        // Release text and BLE row visibility depend only on build data and resources, so they are
        // computed just on a full rebind; the else defaults are never written to a view because
        // their only use sits under 0x2000.
        if(rootDirty != 0L) {
            SimpleDateFormat format = DateFormats.INSTANCE.getDateFormat();
            // A missing date format leaves releaseDate null, and null is passed on to the string
            // resource formatter.
            String releaseDate = format != null ? format.format(BuildInfo.buildTime) : null;
            // A resource boolean decides BLE support: true shows rowSetupBle, false hides it with
            // GONE.
            boolean bleEnabled = getRoot().getContext().getResources().getBoolean(R.bool.config_enable_ble);
            if(rootDirty != 0L)
                dirty |= bleEnabled ? 32768L : 16384L;
            appReleaseText = appRelease.getResources().getString(R.string.app_release_date, releaseDate);
            setupBleVisibility = bleEnabled ? View.VISIBLE : View.GONE;
        } else {
            setupBleVisibility = 0;
            appReleaseText = null;
        }
        int listVisibility;
        String appVersionText;
        String endpointText;
        boolean sdkReady;
        boolean setupMode;
        boolean rawEndpointMode;
        int privacyPolicyVisibility;
        AutoLogoutAdapter timeAdapter;
        int emptyVisibility;
        Integer errorResId;
        Boolean useFrontCamera;
        int orientation;
        DbsU8Response dbInfo;
        int busyVisibility;
        String selectedAcctId;
        int developmentModeVisibility;
        // 0x3fff spans every registration bit plus 0x1000 and 0x2000; with none set, all the
        // defaults in the else branch apply and no view write below runs.
        if((dirty & 0x3fffL) != 0L) {
            // Each value below is re-read when its own bit or either of the 0x1000 and 0x2000 bits
            // is set, so a new view model refreshes everything.
            long rawEndpointModeDirty = dirty & 0x3001L;
            if(rawEndpointModeDirty != 0L) {
                ObservableBoolean rawEndpointModeField;
                if(viewModel != null)
                    rawEndpointModeField = viewModel.getRawEndpointMode();
                else
                    rawEndpointModeField = null;
                // Ties slot 0 to this field so its later changes arrive through onFieldChange case
                // 0; passing null drops any earlier registration.
                updateRegistration(0, rawEndpointModeField);
                if(rawEndpointModeField != null)
                    rawEndpointMode = rawEndpointModeField.get();
                else
                    rawEndpointMode = false;
                if(rawEndpointModeDirty != 0L)
                    dirty |= rawEndpointMode ? 8388608L : 4194304L;
                // Raw endpoint mode hides the privacy policy link.
                if(rawEndpointMode)
                    privacyPolicyVisibility = View.GONE;
                else
                    privacyPolicyVisibility = View.VISIBLE;
            } else {
                rawEndpointMode = false;
                privacyPolicyVisibility = 0;
            }
            if((dirty & 0x3002L) != 0L) {
                ObservableBoolean sdkReadyField;
                if(viewModel != null)
                    sdkReadyField = viewModel.getSdkReady();
                else
                    sdkReadyField = null;
                // Slot 1 is kept on the sdk-ready field; a null view model or field reads as
                // unchecked.
                updateRegistration(1, sdkReadyField);
                if(sdkReadyField != null)
                    sdkReady = sdkReadyField.get();
                else
                    sdkReady = false;
            } else {
                sdkReady = false;
            }
            long scheduledTimesDirty = dirty & 0x3004L;
            if(scheduledTimesDirty != 0L) {
                androidx.databinding.ObservableList<Long> scheduledTimes;
                if(viewModel != null)
                    scheduledTimes = viewModel.getScheduledTimes();
                else
                    scheduledTimes = null;
                updateRegistration(2, scheduledTimes);
                // A missing list counts as empty. Example: size 0 shows the empty text and hides
                // the list; size 3 does the opposite.
                boolean noScheduledTimes = (scheduledTimes != null ? scheduledTimes.size() : 0) == 0;
                if(scheduledTimesDirty != 0L) {
                    if(noScheduledTimes)
                        dirty = dirty | 0x80000L | 33554432L;
                    else
                        dirty = dirty | 0x40000L | 16777216L;
                }
                // These two values are always opposite, so exactly one of the list and its empty
                // text is visible.
                emptyVisibility = noScheduledTimes ? View.VISIBLE : View.GONE;
                listVisibility = noScheduledTimes ? View.GONE : View.VISIBLE;
            } else {
                listVisibility = 0;
                emptyVisibility = 0;
            }
            if((dirty & 0x3008L) != 0L) {
                ObservableInt orientationField;
                if(viewModel != null)
                    orientationField = viewModel.getOrientation();
                else
                    orientationField = null;
                // A missing orientation field falls back to 0, which populateOrientationSpinner
                // receives as is.
                updateRegistration(3, orientationField);
                if(orientationField != null)
                    orientation = orientationField.get();
                else
                    orientation = 0;
            } else {
                orientation = 0;
            }
            long developmentModeDirty = dirty & 0x3010L;
            if(developmentModeDirty != 0L) {
                ObservableBoolean developmentModeField;
                if(viewModel != null)
                    developmentModeField = viewModel.getDevelopmentModeEnabled();
                else
                    developmentModeField = null;
                updateRegistration(4, developmentModeField);
                boolean developmentMode;
                if(developmentModeField != null)
                    developmentMode = developmentModeField.get();
                else
                    developmentMode = false;
                if(developmentModeDirty != 0L)
                    dirty |= developmentMode ? 2097152L : 1048576L;
                // Development mode off hides the camera, cache and update rows; on shows all
                // three.
                if(!developmentMode)
                    developmentModeVisibility = View.GONE;
                else
                    developmentModeVisibility = View.VISIBLE;
            } else {
                developmentModeVisibility = 0;
            }
            if((dirty & 0x3020L) != 0L) {
                ObservableBoolean setupModeField;
                if(viewModel != null)
                    setupModeField = viewModel.getSetupMode();
                else
                    setupModeField = null;
                updateRegistration(5, setupModeField);
                if(setupModeField != null)
                    setupMode = setupModeField.get();
                else
                    setupMode = false;
            } else {
                setupMode = false;
            }
            // Database info and selected account id are read together because the spinner needs
            // both; a change to either bit re-reads both.
            if((dirty & 0x3240L) != 0L) {
                WrappedObservableField<DbsU8Response> dbInfoField;
                WrappedObservableField<String> selectedAcctIdField;
                if(viewModel != null) {
                    dbInfoField = viewModel.getDbInfoList();
                    selectedAcctIdField = viewModel.getSelectedAcctId();
                } else {
                    dbInfoField = null;
                    selectedAcctIdField = null;
                }
                // Both slots are updated in this branch, so each stays registered even when only
                // the other one changed.
                updateRegistration(6, dbInfoField);
                updateRegistration(9, selectedAcctIdField);
                if(dbInfoField != null)
                    dbInfo = dbInfoField.get();
                else
                    dbInfo = null;
                if(selectedAcctIdField != null)
                    selectedAcctId = selectedAcctIdField.get();
                else
                    selectedAcctId = null;
            } else {
                dbInfo = null;
                selectedAcctId = null;
            }
            long busyDirty = dirty & 0x3080L;
            if(busyDirty != 0L) {
                WrappedObservableBoolean busyField;
                if(viewModel != null)
                    busyField = viewModel.getBusy();
                else
                    busyField = null;
                updateRegistration(7, busyField);
                boolean busy;
                if(busyField != null)
                    busy = busyField.get();
                else
                    busy = false;
                if(busyDirty != 0L)
                    dirty |= busy ? 131072L : 65536L;
                // Busy shows rowCopyVersion; not busy hides it.
                if(!busy)
                    busyVisibility = View.GONE;
                else
                    busyVisibility = View.VISIBLE;
            } else {
                busyVisibility = 0;
            }
            if((dirty & 0x3100L) != 0L) {
                ObservableField<Integer> errorResIdField;
                if(viewModel != null)
                    errorResIdField = viewModel.getErrorResId();
                else
                    errorResIdField = null;
                updateRegistration(8, errorResIdField);
                // A null field or value leaves errorResId null, which is passed on to setErrorRes
                // unchanged.
                if(errorResIdField != null)
                    errorResId = errorResIdField.get();
                else
                    errorResId = null;
            } else {
                errorResId = null;
            }
            // The adapter and version name are plain getters with no observable, so they refresh
            // only when the view model is new or on a full rebind.
            if((dirty & 0x3000L) != 0L) {
                String versionName;
                if(viewModel != null) {
                    timeAdapter = viewModel.getTimeAdapter();
                    versionName = viewModel.getVersionName();
                } else {
                    timeAdapter = null;
                    versionName = null;
                }
                // With no view model the version name is null and is formatted into the resource
                // as null.
                appVersionText = appVersion.getResources().getString(R.string.app_version, versionName);
            } else {
                appVersionText = null;
                timeAdapter = null;
            }
            if((dirty & 0x3400L) != 0L) {
                ObservableField<Boolean> useFrontCameraField;
                if(viewModel != null)
                    useFrontCameraField = viewModel.getUseFrontCamera();
                else
                    useFrontCameraField = null;
                updateRegistration(10, useFrontCameraField);
                // useFrontCamera stays a Boolean, so null is passed on to populateCameraSpinner
                // when there is no field or no value.
                if(useFrontCameraField != null)
                    useFrontCamera = useFrontCameraField.get();
                else
                    useFrontCamera = null;
            } else {
                useFrontCamera = null;
            }
            if((dirty & 0x3800L) != 0L) {
                ObservableField<String> endpointField;
                if(viewModel != null)
                    endpointField = viewModel.getEndpoint();
                else
                    endpointField = null;
                updateRegistration(11, endpointField);
                if(endpointField != null)
                    endpointText = endpointField.get();
                else
                    endpointText = null;
            } else {
                endpointText = null;
            }
        } else {
            // Defaults for when no relevant bit is set; none of them reach a view, since every
            // write below checks a mask inside 0x3fff.
            endpointText = null;
            appVersionText = null;
            developmentModeVisibility = 0;
            busyVisibility = 0;
            dbInfo = null;
            errorResId = null;
            emptyVisibility = 0;
            selectedAcctId = null;
            timeAdapter = null;
            listVisibility = 0;
            orientation = 0;
            setupMode = false;
            rawEndpointMode = false;
            privacyPolicyVisibility = 0;
            useFrontCamera = null;
            sdkReady = false;
        }
        // Listeners and one-time setup are attached only on a full rebind; a new view model alone
        // does not reattach them, because they read the viewModel field at event time.
        if((dirty & 0x2000L) != 0L) {
            TextViewBindingAdapter.setText(appRelease, appReleaseText);
            appVersion.setOnClickListener(appVersionClickListener);
            btnUpdate.setOnClickListener(connectClickListener);
            // The device id shown is the platform's ANDROID_ID for this app and device, read from
            // Settings.Secure on each full rebind.
            String androidId = Settings.Secure.getString(getRoot().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            TextViewBindingAdapter.setText(deviceId, deviceId.getResources().getString(R.string.device_id, androidId));
            editTextAddress.setOnEditorActionListener(serverEditorActionListener);
            // Only the after-text-changed hook is set, so each edit runs serverAddressWatcher once
            // the text is updated.
            TextViewBindingAdapter.setTextWatcher(editTextAddress, null, null, null, serverAddressWatcher);
            // The auto logout time list is laid out vertically in normal order.
            RecyclerViewBindings.setLinearOrientation(rcvAutoLogoutTime, RecyclerView.VERTICAL);
            RecyclerViewBindings.setReverseLayout(rcvAutoLogoutTime, Boolean.FALSE);
            rowCameraSettings.setOnClickListener(firstToggleListener);
            rowClearCache.setOnClickListener(clearCacheClickListener);
            rowDatabase.setOnClickListener(firstClickListener);
            rowSetupBle.setOnClickListener(setupBleClickListener);
            rowSetupBle.setVisibility(setupBleVisibility);
            rowUpdate.setOnClickListener(fourthToggleListener);
            // The three spinners get only item-selected callbacks; a nothing-selected event is not
            // handled.
            AdapterViewBindingAdapter.setOnItemSelectedListener(spOrientationSettings, dbsSpinnerCallback, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(spinnerAutologout, orientationSpinnerCallback, null, null);
            AdapterViewBindingAdapter.setOnItemSelectedListener(spinnerCameraFacing, cameraSpinnerCallback, null, null);
            // Only the inverse listener is set on each switch, so a checked change writes the view
            // model field and does nothing else.
            CompoundButtonBindingAdapter.setListeners(switchAutoLogout, null, firstSwitchListener);
            CompoundButtonBindingAdapter.setListeners(switchDevelopmentMode, null, secondSwitchListener);
            CompoundButtonBindingAdapter.setListeners(switchStore, null, thirdSwitchListener);
            titleSelectCamera.setOnClickListener(datePickerClickListener);
        }
        // Setting the adapter here means a new view model brings its own time adapter into the
        // list.
        if((dirty & 0x3000L) != 0L) {
            TextViewBindingAdapter.setText(appVersion, appVersionText);
            rcvAutoLogoutTime.setAdapter(timeAdapter);
        }
        if((dirty & 0x3800L) != 0L) {
            TextViewBindingAdapter.setText(editTextAddress, endpointText);
        }
        // Runs after the text write in the same pass, so an error set here is not cleared by that
        // text change.
        if((dirty & 0x3100L) != 0L)
            TextViewBindings.setErrorRes(editTextAddress, errorResId);
        if((dirty & 0x3004L) != 0L) {
            rcvAutoLogoutTime.setVisibility(listVisibility);
            rcvAutoLogoutTimeEmpty.setVisibility(emptyVisibility);
        }
        if((dirty & 0x3010L) != 0L) {
            rowCameraSettings.setVisibility(developmentModeVisibility);
            rowClearCache.setVisibility(developmentModeVisibility);
            rowUpdate.setVisibility(developmentModeVisibility);
        }
        if((dirty & 0x3080L) != 0L)
            rowCopyVersion.setVisibility(busyVisibility);
        // The spinner is filled from the database info and preselects using the account id; both
        // may be null.
        if((dirty & 0x3240L) != 0L)
            SetupFragmentDataBinder.populateDbSpinner(spOrientationSettings, dbInfo, selectedAcctId);
        if((dirty & 0x3008L) != 0L)
            SetupFragmentDataBinder.populateOrientationSpinner(spinnerAutologout, orientation);
        if((dirty & 0x3400L) != 0L)
            SetupFragmentDataBinder.populateCameraSpinner(spinnerCameraFacing, useFrontCamera);
        // The privacy link and switchDevelopmentMode both follow the raw-endpoint-mode flag, so
        // they are updated together under bit 0x1.
        if((dirty & 0x3001L) != 0L) {
            showPrivacyPolicy.setVisibility(privacyPolicyVisibility);
            CompoundButtonBindingAdapter.setChecked(switchDevelopmentMode, rawEndpointMode);
        }
        // Setting the switch state fires firstSwitchListener, which writes the same value back
        // into the sdk-ready field.
        if((dirty & 0x3002L) != 0L)
            CompoundButtonBindingAdapter.setChecked(switchAutoLogout, sdkReady);
        // switchStore mirrors the setup-mode field read under bit 0x20.
        if((dirty & 0x3020L) != 0L)
            CompoundButtonBindingAdapter.setChecked(switchStore, setupMode);
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((SetupFragmentDataBinder) variable);
            return true;
        }
        return false;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with the full-rebind bit, which every mask in
            // executeBindings includes, then asks for a new pass.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i1) {
        switch(i) {
            default:
                return false;
            case 0:
                return onChangeBooleanZero((ObservableBoolean)obj, i1);
            case 1:
                return onChangeBooleanOne((ObservableBoolean)obj, i1);
            case 2:
                return onChangeLongList((androidx.databinding.ObservableList)obj, i1);
            case 3:
                return onChangeIntField((ObservableInt)obj, i1);
            case 4:
                return onChangeBooleanThree((ObservableBoolean)obj, i1);
            case 5:
                return onChangeBooleanTwo((ObservableBoolean)obj, i1);
            case 6:
                return onChangeDbsResponse((WrappedObservableField)obj, i1);
            case 7:
                return onChangeWrappedBoolean((WrappedObservableBoolean)obj, i1);
            case 8:
                return onChangeIntegerField((ObservableField)obj, i1);
            case 9:
                return onChangeStringValue((WrappedObservableField)obj, i1);
            case 10:
                return onChangeBooleanObject((ObservableField)obj, i1);
            case 11:
                // Slot 11 leaves the switch and falls through to the endpoint string handler
                // below.
                break;
        }
        return onChangeStringField((ObservableField)obj, i1);
    }

    @Override
    public final void onItemSelected2(int sourceId, AdapterView adapterview, View view, int position, long id) {
        SetupFragmentDataBinder setupfragmentdatabinder = viewModel;
        switch(sourceId) {
            case 7:
                if(setupfragmentdatabinder != null)
                    setupfragmentdatabinder.selectDbInfo(position);
                break;
            case 8:
                if(setupfragmentdatabinder != null)
                    setupfragmentdatabinder.onOrientationSelected(spinnerAutologout, position);
                break;
            case 9:
                if(setupfragmentdatabinder != null)
                    setupfragmentdatabinder.onCameraSelected(spinnerCameraFacing, position);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onEditorAction2(int sourceId, TextView textview, int actionId, KeyEvent keyevent) {
        SetupFragmentDataBinder setupfragmentdatabinder = viewModel;
        return setupfragmentdatabinder != null ? setupfragmentdatabinder.onConnectClicked() : false;
    }

    @Override
    public final void onViewClicked(int sourceId, View view) {
        SetupFragmentDataBinder setupfragmentdatabinder = viewModel;
        switch(sourceId) {
            case 1:
                if(setupfragmentdatabinder != null)
                    setupfragmentdatabinder.goBack();
                break;
            case 2:
                if(setupfragmentdatabinder != null)
                    setupfragmentdatabinder.showBleDeviceSetup();
                break;
            // Toggles the switch directly instead of calling the view model, so the change is
            // stored through firstSwitchListener.
            case 3: {
                Switch autoLogoutSwitch = switchAutoLogout;
                if(autoLogoutSwitch != null)
                    autoLogoutSwitch.toggle();
                break;
            }
            // Same pattern for switchStore: toggling fires thirdSwitchListener, which updates the
            // setup-mode field.
            case 4: {
                Switch storeSwitch = switchStore;
                if(storeSwitch != null)
                    storeSwitch.toggle();
                break;
            }
            case 5:
                if(setupfragmentdatabinder != null)
                    setupfragmentdatabinder.onClearPaperlessCache();
                break;
            case 10:
                if(setupfragmentdatabinder != null)
                    setupfragmentdatabinder.showDatePicker();
                break;
            case 11:
                if(setupfragmentdatabinder != null)
                    setupfragmentdatabinder.onTitleTapped();
                break;
            case 12:
                if(setupfragmentdatabinder != null)
                    setupfragmentdatabinder.onConnect();
                break;
            default:
                break;
        }
    }

    @Override
    public void setViewModel(@Nullable SetupFragmentDataBinder setupfragmentdatabinder) {
        viewModel = setupfragmentdatabinder;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    static  {
        // No included layouts are bound here.
        sIncludes = null;
        // Slots 22 to 35 sit after the views that take part in bindings, whose slots are lower and
        // come from layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.title_set_lang, 23);
        sViewsWithIds.put(R.id.selected_lang, 24);
        sViewsWithIds.put(R.id.title_setup_ble, 25);
        sViewsWithIds.put(R.id.clear_paperless_cache, 26);
        sViewsWithIds.put(R.id.row_server_address, 27);
        sViewsWithIds.put(R.id.title_server_address, 28);
        sViewsWithIds.put(R.id.title_select_dbs, 29);
        sViewsWithIds.put(R.id.row_orientation_settings, 30);
        sViewsWithIds.put(R.id.title_select_orientation, 31);
        sViewsWithIds.put(R.id.default_camera_settings, 32);
        sViewsWithIds.put(R.id.title_use_front_camera, 33);
        sViewsWithIds.put(R.id.auto_logout_time_settings, 34);
        sViewsWithIds.put(R.id.layout_bottom_button, 35);
    }
}
