/*
 * Binds a weight station page: a progress bar while a station request runs, the response's
 * material, scrap and semi lists in three recyclers, and a reload button with a message when
 * nothing is loaded. Two observable fields are registered: the running call as local field 0 and
 * the response as local field 1. Their changes, a new view model and invalidateAll set bits 1, 2,
 * 4 and 8 of mDirtyFlags. executeBindings takes and clears the bits under the lock, derives each
 * visibility from which values are null, and updates only the view groups whose inputs changed.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.BR;
import com.selvelix.app.R;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.app.AppPreferences;
import com.selvelix.app.maxim.weight.main.WeightStationViewModel;
import com.selvelix.login.lib.api.dto.WSMaterialInfo;
import com.selvelix.login.lib.api.dto.WSStationResponse;

import java.util.List;

public class StationInfoBinding extends WeightMainBaseBinding implements ClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the title and label views, which carry no binding tag, to slots 11 to 16 of the
     * 17-entry array; slots 0 to 10 hold the tagged views cast below.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(ViewIds.title_material_label, 11);
        VIEW_IDS.put(ViewIds.title_material, 12);
        VIEW_IDS.put(ViewIds.title_scrap_label, 13);
        VIEW_IDS.put(ViewIds.title_scrap, 14);
        VIEW_IDS.put(ViewIds.title_semi_label, 15);
        VIEW_IDS.put(ViewIds.title_semi, 16);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout materialLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout scrapLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout semiLayout;
    private final ProgressBar loadingProgress;
    private final NestedScrollView scrollContainer;
    // variables
    private final View.OnClickListener itemClickListener;
    // data
    private long mDirtyFlags = -1L;

    public StationInfoBinding(DataBindingComponent bindingComponent, View _view) {
        this(bindingComponent, _view, ViewDataBinding.mapBindings(bindingComponent, _view, 17,
                INCLUDES, VIEW_IDS));
    }

    private StationInfoBinding(DataBindingComponent bindingComponent, View _view, Object[] bindings) {
        // 2 is the number of observable fields this binding registers: the call and the response.
        super(bindingComponent, _view, 2
                , (Button) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[12]
                , (View) bindings[11]
                , (TextView) bindings[14]
                , (View) bindings[13]
                , (TextView) bindings[16]
                , (View) bindings[15]
        );
        this.submitButton.setTag(null);
        this.primaryRecycler.setTag(null);
        this.secondaryRecycler.setTag(null);
        this.tertiaryRecycler.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[1];
        this.loadingProgress.setTag(null);
        this.scrollContainer = (NestedScrollView) bindings[2];
        this.scrollContainer.setTag(null);
        this.materialLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.materialLayout.setTag(null);
        this.scrapLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.scrapLayout.setTag(null);
        this.semiLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.semiLayout.setTag(null);
        titleView.setTag(null);
        setRootTag(_view);
        // Source id 1 comes back to onViewClicked, which reloads whatever the id is.
        itemClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Bit 8 requests a full refresh and replaces any pending bits; mDirtyFlags starts at -1, which
     * keeps every bit set until the constructor calls this.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStationResponse((ObservableField<retrofit2.Call<WSStationResponse>>) object, fieldId);
            case 1 :
                return onChangeStationInfo((ObservableField<WSStationResponse>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStationResponse(ObservableField<retrofit2.Call<WSStationResponse>> stationCall
            , int fieldId) {
        // A change to the call field flags bit 1, which redoes the progress and reload state.
        if (fieldId == BR._all) {

            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStationInfo(ObservableField<WSStationResponse> stationResponse
            , int fieldId) {
        // A new response flags bit 2, which rebuilds the lists, sections, subtitle and reload
        // state but leaves the progress bar alone.
        if (fieldId == BR._all) {

            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int sourceId, View callerView) {
        WeightStationViewModel vm = viewModel;
        boolean vmNotNull = (vm != null);
        // Tapping reload before a view model is set does nothing.
        if (vmNotNull) {
             vm.loadStation();
        }
    }

    @Override
    public void setViewModel(WeightStationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeightStationViewModel vm = this.viewModel;

        boolean stationCallIsNull = false;
        ObservableField<WSStationResponse> vmStationResponse = null;
        WSStationResponse stationResponse = null;
        // Stays false unless the response is read below; it matters only when no call is running,
        // and then the 0x2000 block reads it.
        boolean stationResponseIsNull = false;
        WeightStationViewModel.MaterialListener vmMaterialListener = null;
        AppPreferences vmAppPreferences = null;
        int progressVisibility = 0;
        int scrollVisibility = 0;
        int materialVisibility = 0;
        int scrapVisibility = 0;
        int semiVisibility = 0;
        int reloadVisibility = 0;
        String productOrderText = null;
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<retrofit2.Call<WSStationResponse>> vmStationCall =
                    (vm != null) ? vm.getStationCall() : null;
            updateRegistration(0, vmStationCall);
            // A field holding null counts as no running call, the same as a missing field or view
            // model.
            stationCallIsNull = (vmStationCall != null ? vmStationCall.get() : null) == null;
            if ((dirtyFlags & 0xdL) != 0) {
                dirtyFlags |= stationCallIsNull ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0xfL) != 0) {
                // Bit 0x2000 records that no call is running; it is read below to make sure the
                // response is known before deciding on reload.
                dirtyFlags |= stationCallIsNull ? 0x2000L : 0x1000L;
            }
            // the progress bar is hidden while no call is running
            progressVisibility = ((dirtyFlags & 0xdL) != 0 && stationCallIsNull) ? View.GONE : View.VISIBLE;

            // Bits 2, 4 or 8 re-read the response field, along with the listener and preferences
            // handed to the recycler binders, and re-register the field as local field 1.
            if ((dirtyFlags & 0xeL) != 0) {
                if (vm != null) {
                    vmStationResponse = vm.getStationResponse();
                    vmAppPreferences = vm.getAppPreferences();
                    vmMaterialListener = vm.getMaterialListener();
                }
                updateRegistration(1, vmStationResponse);
                stationResponse = vmStationResponse != null ? vmStationResponse.get() : null;

                List<WSMaterialInfo> semi = stationResponse != null ? stationResponse.getSemi() : null;
                List<WSMaterialInfo> scrap = stationResponse != null ? stationResponse.getScrap() : null;
                WSMaterialInfo material = stationResponse != null ? stationResponse.getMaterial() : null;

                stationResponseIsNull = stationResponse == null;
                dirtyFlags |= stationResponseIsNull ? 0x8000L : 0x4000L;
                scrollVisibility = stationResponseIsNull ? View.GONE : View.VISIBLE;

                dirtyFlags |= semi == null ? 0x20L : 0x10L;
                dirtyFlags |= scrap == null ? 0x80L : 0x40L;
                dirtyFlags |= material == null ? 0x800L : 0x400L;
                // Each section hides only when its part of the response is null, so an empty but
                // present list still shows its section.
                semiVisibility = semi == null ? View.GONE : View.VISIBLE;
                scrapVisibility = scrap == null ? View.GONE : View.VISIBLE;
                materialVisibility = material == null ? View.GONE : View.VISIBLE;
                // The station's product and the order (MO) of its material head the page.
                if (stationResponse != null) {
                    productOrderText = subtitleView.getResources().getString(R.string.station_product_order,
                            stationResponse.getProduct(), material != null ? material.getMo() : "");
                }
            }
        }
        // When only the call changed, the block above is skipped and the response is unknown, so
        // this fetch fills it in. For example, a finished request sets the call to null with only
        // bit 1 dirty; the response is read here, and if it is also null the reload button
        // appears.
        if ((dirtyFlags & 0x2000L) != 0) {
            if (vm != null) {
                vmStationResponse = vm.getStationResponse();
            }
            updateRegistration(1, vmStationResponse);
            if (vmStationResponse != null) {
                stationResponse = vmStationResponse.get();
            }
            stationResponseIsNull = stationResponse == null;
            if ((dirtyFlags & 0xeL) != 0) {
                dirtyFlags |= stationResponseIsNull ? 0x8000L : 0x4000L;
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // reload is offered only when there is neither a running call nor a response
            boolean nothingLoaded = stationCallIsNull && stationResponseIsNull;
            dirtyFlags |= nothingLoaded ? 0x20000L : 0x10000L;
            // Example: while a call runs, nothingLoaded is false, so reload and message are GONE
            // and progress is VISIBLE. After a call ends with no response, both are null, reload
            // shows and progress goes GONE.
            reloadVisibility = nothingLoaded ? View.VISIBLE : View.GONE;
        }
        // Only invalidateAll sets bit 8, so the button gets its listener once, from the
        // constructor's refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            this.submitButton.setOnClickListener(itemClickListener);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.submitButton.setVisibility(reloadVisibility);
            this.titleView.setVisibility(reloadVisibility);
        }
        // The combined mask is 0xe, so bits 2, 4 and 8 rebind the recyclers and sections; a change
        // to the call alone (bit 1) leaves them as they were.
        if ((dirtyFlags & 0x1eL & 0xeL) != 0) {
            // Each binder gets the whole response, which may be null, together with the view
            // model's listener and preferences.
            WeightStationViewModel.bindMaterial(this.primaryRecycler, stationResponse, vmMaterialListener, vmAppPreferences);
            WeightStationViewModel.bindScrap(this.secondaryRecycler, stationResponse, vmMaterialListener, vmAppPreferences);
            WeightStationViewModel.bindSemi(this.tertiaryRecycler, stationResponse, vmMaterialListener, vmAppPreferences);
            this.scrollContainer.setVisibility(scrollVisibility);
            this.materialLayout.setVisibility(materialVisibility);
            this.scrapLayout.setVisibility(scrapVisibility);
            this.semiLayout.setVisibility(semiVisibility);
            this.subtitleView.setText(productOrderText);
        }
        // Bit 2 alone does not touch the progress bar; bits 1, 4 and 8 apply the visibility
        // computed from the call.
        if ((dirtyFlags & 0xdL) != 0) {
            this.loadingProgress.setVisibility(progressVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable other than viewModel is refused with false and left unset.
        if (BR.viewModel != variableId) return false;
        setViewModel((com.selvelix.app.maxim.weight.main.WeightStationViewModel) variable);
        return true;
    }
}
