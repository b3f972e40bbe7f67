/*
 * Forwards one lot and one view model into eleven included child bindings and keeps their state
 * tied to this parent. Bits 0x1 to 0x400 belong to local fields 0 to 10, one per child handler.
 * Bit 0x800 marks a view model change, 0x1000 a lot change, and 0x2000 a full invalidation.
 * `hasPendingBindings`, `invalidateAll`, `setLifecycleOwner` and `executeBindings` each walk all
 * eleven children. The children are updated in the same pass, after this binding's own views.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selvelix.app.BR;
import com.selvelix.app.LayoutIds;
import com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel;
import com.selvelix.login.lib.api.dto.MesLot;

/**
 * Shows one lot across eleven included layouts. A null lot hides the lot view and shows the
 * placeholder text, and a non-null lot does the reverse. The lot is handed to every included
 * binding.
 */
@SuppressWarnings("unchecked")
public class LotDetailBinding3 extends LotDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 14 is the total slot count and must match mapBindings below. All includes sit under slot
        // 2. The names, slot numbers and layout ids are parallel arrays that must keep the same
        // order and length (eleven each); the wasted include, as the phone layout has it, takes slot 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // Each slot number here is the index the constructor reads and casts. For example,
        // `layout_lot_status` takes slot 3, which is cast to `MesLotBinding`, so a reordered array
        // must keep each slot's cast in step.
        sIncludes.setIncludes(2
            , new String[] {"layout_lot_status", "layout_lot_job_id", "layout_lot_id", "layout_lot_quantity", "layout_lot_produced", "layout_lot_wasted", "layout_lot_customer", "layout_lot_product", "layout_lot_start", "layout_lot_end", "layout_lot_exp_start"}
            , new int[] {3, 4, 5, 6, 7, 13, 8, 9, 10, 11, 12}
            , new int[] {LayoutIds.layout_lot_status, LayoutIds.layout_lot_job_id, LayoutIds.layout_lot_id, LayoutIds.layout_lot_quantity, LayoutIds.layout_lot_produced, LayoutIds.layout_lot_wasted, LayoutIds.layout_lot_customer, LayoutIds.layout_lot_product, LayoutIds.layout_lot_start, LayoutIds.layout_lot_end, LayoutIds.layout_lot_exp_start});
        // No views are looked up by id; every slot is found through tags or includes.
        sViewsWithIds = null;
    }
    // views
    private final ConstraintLayout container;
    private final TextView placeholderText;
    // dirty flag
    private long dirtyFlags = -1;

    public LotDetailBinding3(DataBindingComponent bindingComponent, View root) {
        // The 14 slots are 0 container, 1 placeholder text, 2 the lot layout, and 3 to 13 the
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first, then each child. Any pending child makes the parent report
        // pending work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (lotBinding.hasPendingBindings()) {
            return true;
        }
        if (lotInfoBinding2.hasPendingBindings()) {
            return true;
        }
        if (mesLotBaseBinding.hasPendingBindings()) {
            return true;
        }
        if (mesLotBinding4.hasPendingBindings()) {
            return true;
        }
        if (lotButtonsBinding.hasPendingBindings()) {
            return true;
        }
        if (mesLotBinding.hasPendingBindings()) {
            return true;
        }
        if (lotBinding3.hasPendingBindings()) {
            return true;
        }
        if (mesLotBaseBinding2.hasPendingBindings()) {
            return true;
        }
        if (lotItemBinding.hasPendingBindings()) {
            return true;
        }
        if (lotInfoBinding.hasPendingBindings()) {
            return true;
        }
        if (mesLotBinding2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 alone passes both masks in `executeBindings` (0x3000 and 0x2800), so the lot
            // and the view model are both forwarded again.
            dirtyFlags = 0x2000L;
        }
        // Every child is invalidated too, so each one rebinds fully in the pass run by this
        // parent.
        lotBinding.invalidateAll();
        lotInfoBinding2.invalidateAll();
        mesLotBaseBinding.invalidateAll();
        mesLotBinding4.invalidateAll();
        lotButtonsBinding.invalidateAll();
        mesLotBinding.invalidateAll();
        lotBinding3.invalidateAll();
        mesLotBaseBinding2.invalidateAll();
        lotItemBinding.invalidateAll();
        lotInfoBinding.invalidateAll();
        mesLotBinding2.invalidateAll();
        requestRebind();
    }

    @Override
    public void setViewModel(LotInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x800 passes only the 0x2800 mask, so a view model change skips re-forwarding the
            // lot.
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setLot(MesLot Lot) {
        this.lot = Lot;
        synchronized(this) {
            // 0x1000 passes only the 0x3000 mask, so a lot change re-forwards the lot and
            // recomputes visibility but leaves the view model alone.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id casts the changed object to one child binding type and sets one bit,
        // from 0x1 for id 0 up to 0x400 for id 10. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLotStatus((LotItemBinding) object, fieldId);
            case 1 :
                return onChangeLotQuantityField((MesLotBaseBinding2) object, fieldId);
            case 2 :
                return onChangeLotExpStart((MesLotBaseBinding) object, fieldId);
            case 3 :
                return onChangeLotQuantity((MesLotBinding) object, fieldId);
            case 4 :
                return onChangeLotId((LotBinding3) object, fieldId);
            case 5 :
                return onChangeLotProduced((MesLotBinding4) object, fieldId);
            case 6 :
                return onChangeLotCustomer((LotButtonsBinding) object, fieldId);
            case 7 :
                return onChangeLotProduct((MesLotBinding2) object, fieldId);
            case 8 :
                return onChangeLotJobId((LotInfoBinding) object, fieldId);
            case 9 :
                return onChangeLotEnd((LotInfoBinding2) object, fieldId);
            case 10 :
                return onChangeLotStart((LotBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLotStatus(LotItemBinding LotStatus, int fieldId) {
        // Like every handler below, only a whole-object change (`BR._all`) sets the bit and
        // reports a change.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotQuantityField(MesLotBaseBinding2 LotQuantityField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotExpStart(MesLotBaseBinding LotExpStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotQuantity(MesLotBinding LotQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotId(LotBinding3 LotId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotProduced(MesLotBinding4 LotProduced, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotCustomer(LotButtonsBinding LotCustomer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotProduct(MesLotBinding2 LotProduct, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotJobId(LotInfoBinding LotJobId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotEnd(LotInfoBinding2 LotEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLotStart(LotBinding LotStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes made during this pass
            // schedule another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        LotInfoViewModel viewModel = this.viewModel;
        boolean lotNull = false;
        MesLot lot = this.lot;
        int lotViewVisibility = 0;
        int placeholderTextVisibility = 0;

        // 0x3000 covers a new lot (0x1000) or a full invalidation (0x2000).
        if ((dirtyFlags & 0x3000L) != 0) {
            // read lot == null
            lotNull = (lot) == (null);
            if ((dirtyFlags & 0x3000L) != 0) {
                // These extra bits go only into the local copy and record which branch the null
                // test took. The field itself was already cleared.
                if (lotNull) {
                    dirtyFlags |= 0x8000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x10000L;
                }
            }
            // read lot == null ? View.GONE : View.VISIBLE
            lotViewVisibility = (lotNull) ? View.GONE : View.VISIBLE;
            // read lot == null ? View.VISIBLE : View.GONE
            placeholderTextVisibility = (lotNull) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // Children get the lot even when it is null, so each child rebinds against null too.
            this.mesLotBinding.setMesLot(lot);
            this.lotItemBinding.setLot(lot);
            this.lotInfoBinding.setLot(lot);
            this.mesLotBaseBinding.setLot(lot);
            this.lotLayout.setVisibility(lotViewVisibility);
            this.lotInfoBinding2.setLot(lot);
            this.lotButtonsBinding.setLot(lot);
            this.lotBinding3.setLot(lot);
            this.mesLotBinding4.setMesLot(lot);
            this.mesLotBaseBinding2.setLot(lot);
            this.lotBinding.setLot(lot);
            this.mesLotBinding2.setMesLot(lot);
            this.placeholderText.setVisibility(placeholderTextVisibility);
        }
        // 0x2800 covers a new view model (0x800) or a full invalidation. Only the buttons child
        // and `mesLotBinding2` take the view model.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.lotButtonsBinding.setSelection(viewModel);
            this.mesLotBinding2.setViewModel(viewModel);
        }
        // Each child runs its pending bindings now, after receiving the lot and view model, so the
        // whole screen updates in this one pass.
        executeBindingsOn(lotBinding);
        executeBindingsOn(lotInfoBinding2);
        executeBindingsOn(mesLotBaseBinding);
        executeBindingsOn(mesLotBinding4);
        executeBindingsOn(lotButtonsBinding);
        executeBindingsOn(mesLotBinding);
        executeBindingsOn(lotBinding3);
        executeBindingsOn(mesLotBaseBinding2);
        executeBindingsOn(lotItemBinding);
        executeBindingsOn(lotInfoBinding);
        executeBindingsOn(mesLotBinding2);
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is handed to each of the eleven children so they observe with the same
        // lifecycle as the parent.
        super.setLifecycleOwner(lifecycleOwner);
        this.lotBinding.setLifecycleOwner(lifecycleOwner);
        this.lotInfoBinding2.setLifecycleOwner(lifecycleOwner);
        this.mesLotBaseBinding.setLifecycleOwner(lifecycleOwner);
        this.mesLotBinding4.setLifecycleOwner(lifecycleOwner);
        this.lotButtonsBinding.setLifecycleOwner(lifecycleOwner);
        this.mesLotBinding.setLifecycleOwner(lifecycleOwner);
        this.lotBinding3.setLifecycleOwner(lifecycleOwner);
        this.mesLotBaseBinding2.setLifecycleOwner(lifecycleOwner);
        this.lotItemBinding.setLifecycleOwner(lifecycleOwner);
        this.lotInfoBinding.setLifecycleOwner(lifecycleOwner);
        this.mesLotBinding2.setLifecycleOwner(lifecycleOwner);
    }
    // Constructor
    private LotDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven local fields match cases 0 to 10 in `onFieldChange`. The slots cast here must
        // match the slot numbers in the static include table.
        super(bindingComponent, root, 11
            , (LotBinding) bindings[8]
            , (LotItemBinding) bindings[11]
            , (LotInfoBinding) bindings[12]
            , (LotInfoBinding2) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (MesLotBinding4) bindings[4]
            , (LotButtonsBinding) bindings[7]
            , (LotBinding3) bindings[9]
            , (MesLotBaseBinding) bindings[6]
            , (MesLotBaseBinding2) bindings[10]
            , (MesLotBinding) bindings[3]
            , (MesLotBinding2) bindings[13]
        );
        // Each child is attached as contained by this parent.
        setContainedBinding(mesLotBinding);
        setContainedBinding(lotItemBinding);
        setContainedBinding(lotInfoBinding);
        setContainedBinding(mesLotBaseBinding);
        // The lot layout is slot 2, the parent of all includes; its tag is cleared once it has
        // been matched.
        this.lotLayout.setTag(null);
        setContainedBinding(lotInfoBinding2);
        setContainedBinding(lotButtonsBinding);
        setContainedBinding(lotBinding3);
        setContainedBinding(mesLotBinding4);
        setContainedBinding(mesLotBaseBinding2);
        setContainedBinding(lotBinding);
        setContainedBinding(mesLotBinding2);
        // initialize views
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.placeholderText = (TextView) bindings[1];
        this.placeholderText.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation, so the first pass forwards the lot and view model and
        // runs every child.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only `viewModel` and `lot` are accepted; any other id returns false.
        if (BR.viewModel == variableId) setViewModel((LotInfoViewModel) variable);
        else if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
