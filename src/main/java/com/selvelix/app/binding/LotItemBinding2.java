/*
 * Binds one row of a lot list. The status icon follows the lot's observable status, the name text
 * shows the lot in a colour derived from the lot, and the row background is highlighted when the
 * lot matches the holder's selected lot. A click forwards the bound lot to the listener the
 * LotSelectionHolder currently holds. Dirty bits are 1 for a lot status change, 2 for a selected
 * lot change, 4 for a new holder, 8 for a new lot and 16 for a full invalidation; each view is
 * refreshed only when one of its bits is set.
 */
package com.selvelix.app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.selvelix.app.AppColors;
import com.selvelix.app.BR;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.mes.control.lot2.LotListAdapter;
import com.selvelix.app.login.webview.MesStatusBindingsKt;
import com.selvelix.login.lib.api.dto.MesLot;

public class LotItemBinding2 extends MesLotItemBinding implements ClickListener.ClickCallback  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so the three slots are the root, the status icon and the name text, as
     * the private constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;
    public LotItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LotItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the lot's status field and 1 for the holder's
        // selected-lot field.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (TextView) bindings[2]);
        this.statusIcon.setTag(null);
        this.lotNameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Set as the row's click listener in executeBindings, with this binding as the callback
        // that receives onViewClicked.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 16 alone matches every mask in executeBindings, so all views are rebuilt and
                // the click listener is set.
                dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot ids match the updateRegistration calls in executeBindings; any other id is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeLotObservableStatus((ObservableField<MesLot.Status>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedLot((ObservableField<MesLot>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSelectedLot(ObservableField<MesLot> viewModelSelectedLot, int fieldId) {
        // Only a whole-field notification counts; specific property ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
        return false;
    }

    private boolean onChangeLotObservableStatus(ObservableField<MesLot.Status> lotObservableStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local copy shadows the field. The field is zeroed under the lock, so changes
            // arriving mid-pass wait for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LotListAdapter.LotSelectionHolder viewModel = mViewModel;
        MesLot lot = mLot;
        MesLot viewModelSelectedLotGetValue = null;
        // Mask 30 is bits 2, 4, 8 and 16: anything that can change which lot is selected or which
        // lot this row shows. Re-registering slot 1 follows the current holder's field, or drops
        // it when there is no holder.
        if ((dirtyFlags & 30L) != 0) {
                ObservableField<MesLot> viewModelSelectedLot = null;
                if(viewModel != null) {
                    viewModelSelectedLot = viewModel.getSelectedLot();
                }
                updateRegistration(1, viewModelSelectedLot);
                viewModelSelectedLotGetValue = viewModelSelectedLot != null ? viewModelSelectedLot.get() : null;
        }
        Drawable statusDrawable = null;
        int viewModelSelectedLotSSelectedBooleanTrueIntegerLayoutListSelectedItemBgTransparent = 0;
        int lotColor = 0;
        String lotLot = null;
        // Mask 31 is every bit, and the inner masks then split the work.
        if ((dirtyFlags & 31L) != 0) {
                // Mask 25 is bits 1, 8 and 16 (a status change, a new lot or a full refresh), so a
                // new holder or selection leaves the icon alone.
                if ((dirtyFlags & 25L) != 0) {
                        ObservableField<MesLot.Status> lotObservableStatus = null;
                        if(lot != null) {
                                lotObservableStatus = lot.getObservableStatus();
                        }
                        updateRegistration(0, lotObservableStatus);
                        // A null lot or an empty status field passes a null status to
                        // getStatusDrawable.
                        MesLot.Status status = lotObservableStatus != null ? lotObservableStatus.get() : null;
                        statusDrawable = MesStatusBindingsKt.getStatusDrawable(getRoot().getContext(), status);
                }
                if ((dirtyFlags & 30L) != 0) {
                        // Example: another row gets selected, so only bit 2 is set. 2 & 30
                        // recomputes this flag and the background, while 2 & 25 and 2 & 24 are
                        // zero, so the icon and text are untouched.
                        boolean viewModelSelectedLotSSelected = MesStatusBindingsKt.isSameLot(lot, viewModelSelectedLotGetValue);
                        if ((dirtyFlags & 30L) != 0) {
                            if(viewModelSelectedLotSSelected) {
                                    dirtyFlags |= 64L;
                            }
                            else {
                                    dirtyFlags |= 32L;
                            }
                        }
                        // Resolves to the selected-item colour when the lots match and to
                        // transparent otherwise; the int is converted to a drawable below.
                        viewModelSelectedLotSSelectedBooleanTrueIntegerLayoutListSelectedItemBgTransparent = ViewDataBinding.getColorFromResource(rootLayout,
                                viewModelSelectedLotSSelected ? AppColors.list_selected_item_bg : android.R.color.transparent);
                }
                // Mask 24 is bits 8 and 16 only, so the name and colour are recomputed only when
                // the lot object itself is replaced or everything is invalidated, not when its
                // observed status changes.
                if ((dirtyFlags & 24L) != 0) {
                        lotLot = lot != null ? lot.getLot() : null;
                        lotColor = MesStatusBindingsKt.getLotColor(getRoot().getContext(), lot);
                }
        }

        if ((dirtyFlags & 25L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable);
        }
        if ((dirtyFlags & 24L) != 0) {
            TextViewBindingAdapter.setText(this.lotNameText, lotLot);
                    this.lotNameText.setTextColor(lotColor);
        }
        if ((dirtyFlags & 30L) != 0) {
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(viewModelSelectedLotSSelectedBooleanTrueIntegerLayoutListSelectedItemBgTransparent));
        }
        if ((dirtyFlags & 16L) != 0) {
            // Attached only on a full refresh. The callback reads the holder and lot at click
            // time, so later setters do not need to reattach it.
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onViewClicked(int position, View view) {
        LotListAdapter.LotSelectionHolder viewModel = mViewModel;
        MesLot lot = this.mLot;
        // The listener field is read when the click happens rather than observed, so whichever
        // listener is current receives the lot. Any null along the chain drops the click, and the
        // lot passed on may itself be null.
        if (viewModel != null) {
            ObservableField<LotListAdapter.OnLotSelectedListener> viewModelListener = viewModel.getListener();
            if (viewModelListener != null) {
                LotListAdapter.OnLotSelectedListener listener = viewModelListener.get();
                if (listener != null) {
                    listener.onLotSelected(lot);
                }
            }
        }
    }

    @Override
    public void setViewModel(LotListAdapter.LotSelectionHolder viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 4 reaches only the selection mask 30, so the highlight is recomputed but the
            // icon and text are not.
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLot(MesLot lot) {
        this.mLot = lot;
        synchronized(this) {
            // Bit 8 is in masks 24, 25 and 30, so a new lot refreshes the icon, text, colour and
            // highlight together.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than the holder and the lot.
        if (BR.viewModel == variableId) setViewModel((LotListAdapter.LotSelectionHolder) variable);
        else if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
