/*
 * Binds a machine detail screen to a ControlMachineViewModel set through setControl. Four
 * ObservableFields of the view model are watched in local slots 0 to 3 (localization, status,
 * machine call, reason), each mapped to a dirty bit 0x1 to 0x8, with 0x10 for a new view model and
 * 0x20 for a full invalidate. executeBindings reads only the fields whose bits are set, pushes
 * title, visibility, hints and refresh state into the views, hands the view model and localization
 * to four included layouts, and then runs those includes' own bindings. Pull-to-refresh and the
 * button call back into the view model.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvelix.app.BR;
import com.selvelix.app.R;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.RefreshListener;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.app.login.webview.SwipeRefreshBindingsKt;
import com.selvelix.login.lib.api.dto.MesLocalizationResponse;
import com.selvelix.login.lib.api.dto.MesMachine;

public class MesMachineFragmentBinding extends MesMainBinding implements RefreshListener.RefreshCallback, ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The LinearLayout at slot 3 holds four included layouts whose bindings land in slots 5 to
        // 8, in the order status, reason, fix, ETA; mapBindings needs all 12 declared slots.
        sIncludes.setIncludes(3, new String[] {"layout_machine_info_status", "layout_machine_info_reason", "layout_machine_info_fix", "layout_machine_info_eta"},
            new int[] {5, 6, 7, 8},
            new int[] {R.layout.layout_machine_info_status, R.layout.layout_machine_info_reason, R.layout.layout_machine_info_fix, R.layout.layout_machine_info_eta});
        sViewsWithIds = new SparseIntArray();
        // These views are found by id at slots 9 to 11; the remaining slots are located by binding
        // tags.
        sViewsWithIds.put(R.id.title_dot, 9);
        sViewsWithIds.put(R.id.layout_machine_details, 10);
        sViewsWithIds.put(R.id.scroll_machine_info, 11);
    }
    // views
    private final ConstraintLayout root;
    private final LinearLayout mboundView1;
    private final MachineReasonBaseBinding mboundView51;
    private final MesInputBinding2 mboundView61;
    private final InputFieldBinding mboundView71;
    private final MesControlBaseBinding mboundView81;
    // listeners
    private final SwipeRefreshLayout.OnRefreshListener mCallback4;
    private final View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public MesMachineFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MesMachineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local field slots, one per observed ObservableField; the base constructor receives
        // the button, details layout, title, refresh layout, scroll view and dot from their slots.
        super(bindingComponent, root, 4
            , (Button) bindings[4]
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (NestedScrollView) bindings[11]
            , (View) bindings[9]
            );
        this.button.setTag(null);
        this.titleText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[3];
        this.mboundView1.setTag(null);
        this.mboundView51 = (MachineReasonBaseBinding) bindings[5];
        // setContainedBinding ties each included binding to this one, so its rebinds run as part
        // of this binding's pass.
        setContainedBinding(this.mboundView51);
        this.mboundView61 = (MesInputBinding2) bindings[6];
        setContainedBinding(this.mboundView61);
        this.mboundView71 = (InputFieldBinding) bindings[7];
        setContainedBinding(this.mboundView71);
        this.mboundView81 = (MesControlBaseBinding) bindings[8];
        setContainedBinding(this.mboundView81);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new RefreshListener(this, 1);
        mCallback3 = new ClickListener(this, 2);
        // run bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-refresh bit: within the 0x3f mask it recomputes every value, and
            // alone it triggers attaching the two listeners.
            mDirtyFlags = 0x20L;
        }
        // The includes are invalidated too, since hasPendingBindings and executeBindings treat
        // them as part of this binding.
        mboundView51.invalidateAll();
        mboundView61.invalidateAll();
        mboundView71.invalidateAll();
        mboundView81.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included layout counts, even when this binding has no dirty bits.
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView61.hasPendingBindings()) {
            return true;
        }
        if (mboundView71.hasPendingBindings()) {
            return true;
        }
        if (mboundView81.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 localization, 1
        // status, 2 machine call, 3 reason.
        switch (localFieldId) {
            case 0 :
                return onChangeLocalization((ObservableField<MesLocalizationResponse>) object, fieldId);
            case 1 :
                return onChangeStatus((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeMachine((ObservableField<retrofit2.Call<MesMachine>>) object, fieldId);
            case 3 :
                return onChangeReason((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocalization(ObservableField<MesLocalizationResponse> Localization, int fieldId) {
        // Only BR._all, which ObservableField.set sends, marks bit 0x1; returning true has the
        // base schedule a rebind. The three handlers below follow the same rule with bits 0x2, 0x4
        // and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatus(ObservableField<String> Status, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMachine(ObservableField<retrofit2.Call<MesMachine>> Machine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReason(ObservableField<String> Reason, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included layouts get the same owner so any LiveData they observe follows this screen's
        // lifecycle.
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView61.setLifecycleOwner(lifecycleOwner);
        mboundView71.setLifecycleOwner(lifecycleOwner);
        mboundView81.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ControlMachineViewModel vm = mControl;
        String machineName = null;
        String ReasonHint = null;
        String StatusText = null;
        MesLocalizationResponse vmLocalizationGetValue = null;
        int vmHasStatusReasonKeysViewVISIBLEViewGONE = 0;
        int statusRunningViewGONEViewVISIBLE = 0;
        boolean vmMachineCallValueNotNull = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // The title depends only on the view model itself, so it is reread only for bit 0x10
            // or 0x20.
            if ((dirtyFlags & 0x30L) != 0 && vm != null) {
                // read vm.getMachineName()
                machineName = vm.getMachineName();
            }
            // Localization and status are read together because both feed hasStatusReasonKeys; for
            // example a status change alone (0x2) still rereads localization here.
            if ((dirtyFlags & 0x33L) != 0) {
                ObservableField<MesLocalizationResponse> vmLocalization = null;
                ObservableField<String> vmStatusLiveData = null;
                if (vm != null) {
                    vmLocalization = vm.getLocalization();
                    vmStatusLiveData = vm.getStatusLiveData();
                }
                // Registration follows whichever fields the current view model returns, and
                // passing null when vm is null removes the old listeners.
                updateRegistration(0, vmLocalization);
                updateRegistration(1, vmStatusLiveData);

                if (vmLocalization != null) {
                    vmLocalizationGetValue = vmLocalization.get();
                }
                if (vmStatusLiveData != null) {
                    StatusText = vmStatusLiveData.get();
                }

                boolean vmHasStatusReasonKeys = ControlMachineViewModel.hasStatusReasonKeys(vmLocalizationGetValue, StatusText);
                dirtyFlags |= vmHasStatusReasonKeys ? 0x80L : 0x40L;
                // True shows the reason include; false hides it with GONE so it takes no space.
                vmHasStatusReasonKeysViewVISIBLEViewGONE = vmHasStatusReasonKeys ? View.VISIBLE : View.GONE;

                if ((dirtyFlags & 0x32L) != 0) {
                    // the fix and ETA sections are hidden while the machine is running
                    boolean statusRunning = "Running".equalsIgnoreCase(StatusText);
                    // Example: "RUNNING" gives GONE, while a null status gives VISIBLE because
                    // equalsIgnoreCase(null) is false.
                    dirtyFlags |= statusRunning ? 0x200L : 0x100L;
                    statusRunningViewGONEViewVISIBLE = statusRunning ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<retrofit2.Call<MesMachine>> vmMachineCall = null;
                if (vm != null) {
                    vmMachineCall = vm.getMachineCall();
                }
                // Slot 2 follows the machine call field; the flag below is true exactly when it
                // holds a non-null Call, and false when vm or the field is null.
                updateRegistration(2, vmMachineCall);

                // read vm.machineCall.getValue() != null
                vmMachineCallValueNotNull = (vmMachineCall != null ? vmMachineCall.get() : null) != null;
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> vmReasonLiveData = null;
                if (vm != null) {
                    vmReasonLiveData = vm.getReasonLiveData();
                }
                updateRegistration(3, vmReasonLiveData);

                if (vmReasonLiveData != null) {
                    ReasonHint = vmReasonLiveData.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            // Listeners are attached only on a full invalidate; later passes leave them in place.
            this.button.setOnClickListener(mCallback3);
            this.refreshLayout.setOnRefreshListener(mCallback4);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, machineName);
            // Each include receives the view model before executeBindingsOn runs them at the end
            // of this method, so they bind against it in this same pass.
            this.mboundView51.setViewModel(vm);
            this.mboundView61.setViewModel(vm);
            this.mboundView71.setViewModel(vm);
            this.mboundView81.setViewModel(vm);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Only the status and reason includes take localization, on bit 0x1 or a new view
            // model.
            this.mboundView51.setLocalization(vmLocalizationGetValue);
            this.mboundView61.setLocalization(vmLocalizationGetValue);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // Visibility uses the same 0x33 mask as its computation, so value and use stay in
            // step.
            this.mboundView61.getRoot().setVisibility(vmHasStatusReasonKeysViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView61.setPlaceholder(ReasonHint);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The status string doubles as the reason include's error text.
            this.mboundView61.setErrorText(StatusText);
            this.mboundView71.getRoot().setVisibility(statusRunningViewGONEViewVISIBLE);
            this.mboundView81.getRoot().setVisibility(statusRunningViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Ties the swipe indicator to whether a machine call is currently held.
            SwipeRefreshBindingsKt.setRefreshingState(this.refreshLayout, vmMachineCallValueNotNull);
        }
        // Runs the includes last so they see every variable set above in this pass.
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView61);
        executeBindingsOn(mboundView71);
        executeBindingsOn(mboundView81);
    }
    // Listener Stub Implementations
    @Override
    public final void onRefresh(int callbackArg_0) {
        // control != null
        boolean controlJavaLangObjectNull = false;
        // control
        ControlMachineViewModel control = mControl;

        // A refresh before any view model is set does nothing.
        controlJavaLangObjectNull = (control) != (null);
        if (controlJavaLangObjectNull) {
            control.loadMachine();
        }
    }
    @Override
    public final void onViewClicked(int callbackArg_0, View callbackArg_1) {
        // control != null
        boolean controlJavaLangObjectNull = false;
        // control
        ControlMachineViewModel control = mControl;

        // Button taps before setControl are likewise dropped.
        controlJavaLangObjectNull = (control) != (null);
        if (controlJavaLangObjectNull) {
            control.updateMachine();
        }
    }

    @Override
    public void setControl(ControlMachineViewModel Control) {
        // Bit 0x10 falls in every mask except the listener one (0x20), so a new view model rereads
        // every field and re-registers all four slots.
        this.mControl = Control;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies under BR.viewModel, the same id setVariable maps to this setter.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) setControl((ControlMachineViewModel) variable);
        else return false;
        return true;
    }
}
