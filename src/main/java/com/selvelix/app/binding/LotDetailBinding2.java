/*
 * Binds a lot detail screen made of eleven included child bindings. setLot and setViewModel store
 * a value, set a dirty bit and schedule a rebind. executeBindings then hands the lot to every
 * child and the view model to two of them, and shows one of two views depending on whether the lot
 * is null. Dirty bits are read and cleared under the object's lock, so a change that arrives while
 * binding runs stays queued for the next pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to the same eleven children, which are executed right after this
 * binding so the whole tree settles in one pass.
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
import com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel;
import com.selvelix.login.lib.api.dto.MesLot;

public class LotDetailBinding2
        extends LotDetailBinding {

    /**
     * Describes the includes of the layout: slot 2, a ConstraintLayout, contains eleven included
     * layouts whose bindings fill slots 3 to 13 of the fourteen-slot array the constructor casts.
     * The name array, the slot array and the layout id array must stay parallel, or a child
     * binding lands in the wrong typed field.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * No views are looked up by id, so only tagged views and the includes above are mapped.
     */
    private static final SparseIntArray sIncludedViewIds = null;

    static {
        sIncludedLayouts = new ViewDataBinding.IncludedLayouts(14);
        sIncludedLayouts.setIncludes(2,
                new String[] {"layout_lot_status", "layout_lot_job_id",
                        "layout_lot_id", "layout_lot_quantity",
                        "layout_lot_produced", "layout_lot_wasted",
                        "layout_lot_customer", "layout_lot_product",
                        "layout_lot_start", "layout_lot_end",
                        "layout_lot_exp_start"},
                new int[] {3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13},
                new int[] {com.selvelix.app.LayoutIds.layout_lot_status,
                        com.selvelix.app.LayoutIds.layout_lot_job_id,
                        com.selvelix.app.LayoutIds.layout_lot_id,
                        com.selvelix.app.LayoutIds.layout_lot_quantity,
                        com.selvelix.app.LayoutIds.layout_lot_produced,
                        com.selvelix.app.LayoutIds.layout_lot_wasted,
                        com.selvelix.app.LayoutIds.layout_lot_customer,
                        com.selvelix.app.LayoutIds.layout_lot_product,
                        com.selvelix.app.LayoutIds.layout_lot_start,
                        com.selvelix.app.LayoutIds.layout_lot_end,
                        com.selvelix.app.LayoutIds.layout_lot_exp_start});
    }

    /**
     * Bit set of pending changes: 0x1000 is the lot, 0x800 the view model, 0x2000 a full
     * invalidation, and 0x1 to 0x400 the observed local fields. It starts with all bits set until
     * the constructor's invalidateAll replaces it with 0x2000.
     */
    private long dirtyFlags = -1L;

    public LotDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps the root's views into a fourteen-slot array, then delegates to the private
        // constructor that unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludedLayouts, sIncludedViewIds));
    }

    private LotDetailBinding2(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // Passes 11 as the number of observed local fields, matching cases 0 to 10 of
        // onFieldChange. The slot-to-type casts here must follow the order of the includes table
        // above.
        super(bindingComponent, root, 11
                , (LotBinding) bindings[9]
                , (LotItemBinding) bindings[12]
                , (LotInfoBinding) bindings[13]
                , (LotInfoBinding2) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (MesLotBinding4) bindings[4]
                , (LotButtonsBinding) bindings[7]
                , (LotBinding3) bindings[10]
                , (MesLotBaseBinding) bindings[6]
                , (MesLotBaseBinding2) bindings[11]
                , (MesLotBinding) bindings[3]
                , (MesLotBinding2) bindings[8]
                );
        // Registering each child as contained makes a rebind requested by that child go up to this
        // binding. All eleven children are registered, split around the lot layout's tag reset.
        this.setContainedBinding(lotBinding);
        this.setContainedBinding(lotItemBinding);
        this.setContainedBinding(lotInfoBinding);
        this.setContainedBinding(lotInfoBinding2);

        // The tag only served to find this view during mapping and is cleared once the view is
        // held.
        this.lotLayout.setTag(null);

        this.setContainedBinding(mesLotBinding4);
        this.setContainedBinding(lotButtonsBinding);
        this.setContainedBinding(lotBinding3);
        this.setContainedBinding(mesLotBaseBinding);
        this.setContainedBinding(mesLotBaseBinding2);
        this.setContainedBinding(mesLotBinding);
        this.setContainedBinding(mesLotBinding2);
        // Slot 0 is the root view itself and slot 1 is the label whose visibility executeBindings
        // toggles.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.quantityLabel = (TextView) bindings[1];
        this.quantityLabel.setTag(null);

        // Links the root view back to this binding; done only after every view has been mapped.
        setRootTag(root);

        // This is the last step, so the first executeBindings sees a full invalidation and pushes
        // the current lot and view model into every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the bits. 8192 is 0x2000, which lies in both masks of
        // executeBindings (0x3000 and 0x2800), so the next pass re-sends both the lot and the view
        // model.
        synchronized(this) {
            this.dirtyFlags = 8192;
        }
        // Each child is invalidated too, so its own views rebind fully when executeBindingsOn runs
        // it.
        mesLotBinding.invalidateAll();
        mesLotBinding4.invalidateAll();
        lotInfoBinding2.invalidateAll();
        mesLotBaseBinding.invalidateAll();
        lotButtonsBinding.invalidateAll();
        mesLotBinding2.invalidateAll();
        lotBinding.invalidateAll();
        lotBinding3.invalidateAll();
        mesLotBaseBinding2.invalidateAll();
        lotItemBinding.invalidateAll();
        lotInfoBinding.invalidateAll();
        // Comes after the flags and the children are marked, so the scheduled pass sees all of
        // them.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, then each child in turn, and the first one with
        // pending work ends the scan with true. A false result therefore means the whole tree is
        // settled.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (mesLotBinding.hasPendingBindings()) {
            return true;
        }
        if (mesLotBinding4.hasPendingBindings()) {
            return true;
        }
        if (lotInfoBinding2.hasPendingBindings()) {
            return true;
        }
        if (mesLotBaseBinding.hasPendingBindings()) {
            return true;
        }
        if (lotButtonsBinding.hasPendingBindings()) {
            return true;
        }
        if (mesLotBinding2.hasPendingBindings()) {
            return true;
        }
        if (lotBinding.hasPendingBindings()) {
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
        return false;
    }

    @Override
    public void setLot(MesLot lot) {
        // The field is written before the bit is set, so any pass triggered by the bit reads the
        // new lot.
        this.lot = lot;
        synchronized(this) {
            // 0x1000 falls in the 0x3000 mask only. A new lot therefore re-sends the lot to the
            // children and recomputes visibility, but does not re-send the view model.
            this.dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }
    @Override
    public void setViewModel(LotInfoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x800 falls in the 0x2800 mask only, so the next pass gives the view model to its
            // two children without re-sending the lot.
            this.dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id given at registration. Each handler reacts only to
        // BR._all: it sets one bit from 0x1 to 0x400 and returns true so the base class schedules
        // a rebind. Any other field id, or an unknown local id, returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((LotItemBinding) object, fieldId);
            case 1 :
                return onChangeViewModelExpStart((MesLotBaseBinding2) object, fieldId);
            case 2 :
                return onChangeViewModelEnd((MesLotBaseBinding) object, fieldId);
            case 3 :
                return onChangeViewModelJobId((MesLotBinding) object, fieldId);
            case 4 :
                return onChangeViewModelQuantity((com.selvelix.app.binding.LotBinding3) object, fieldId);
            case 5 :
                return onChangeViewModelId((MesLotBinding4) object, fieldId);
            case 6 :
                return onChangeViewModelProduct((LotButtonsBinding) object, fieldId);
            case 7 :
                return onChangeViewModelProduced((MesLotBinding2) object, fieldId);
            case 8 :
                return onChangeViewModelWasted((LotInfoBinding) object, fieldId);
            case 9 :
                return onChangeViewModelStart((LotInfoBinding2) object, fieldId);
            case 10 :
                return onChangeViewModelCustomer((LotBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(LotItemBinding ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpStart(MesLotBaseBinding2 ViewModelExpStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnd(MesLotBaseBinding ViewModelEnd, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantity(com.selvelix.app.binding.LotBinding3 ViewModelQuantity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelId(MesLotBinding4 ViewModelId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProduct(LotButtonsBinding ViewModelProduct, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelJobId(MesLotBinding ViewModelJobId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProduced(MesLotBinding2 ViewModelProduced, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWasted(LotInfoBinding ViewModelWasted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCustomer(LotBinding ViewModelCustomer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStart(LotInfoBinding2 ViewModelStart, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the lock, so a setter that runs while views are
        // being updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        int lotQuantityLabelViewVISIBLEViewGONE = 0;
        int lotLotLayoutViewGONEViewVISIBLE = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both values are read once, so every child in this pass gets the same lot even if a
        // setter replaces it meanwhile.
        com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel viewModel1 = this.viewModel;
        com.selvelix.login.lib.api.dto.MesLot lot1 = this.lot;

        // Visibility depends only on whether the lot is null. With a null lot the lot layout is
        // GONE and the quantity label VISIBLE; with any lot the two swap. For example, after
        // setLot(null) only the label shows.
        if ((dirtyFlags & 0x3000L) != 0) {
            boolean lotJavaLangObjectNull = (lot1) == (null);
            if ((dirtyFlags & 0x3000L) != 0) {
                if (lotJavaLangObjectNull) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x10000L;
                }
            }
            // read lot == null ? View.GONE : View.VISIBLE
            lotLotLayoutViewGONEViewVISIBLE = (lotJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
            // read lot == null ? View.VISIBLE : View.GONE
            lotQuantityLabelViewVISIBLEViewGONE = (lotJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Hands the same lot, possibly null, to each of the eleven children and applies both
        // visibilities computed above.
        if ((dirtyFlags & 0x3000L) != 0) {

            this.lotBinding.setLot(lot1);

            this.lotItemBinding.setLot(lot1);

            this.lotInfoBinding.setLot(lot1);

            this.lotInfoBinding2.setLot(lot1);


            this.lotLayout.setVisibility(lotLotLayoutViewGONEViewVISIBLE);

            // Three children take the lot through setMesLot and the other eight through setLot.
            this.mesLotBinding4.setMesLot(lot1);
            this.lotButtonsBinding.setLot(lot1);

            this.lotBinding3.setLot(lot1);

            this.mesLotBaseBinding.setLot(lot1);

            this.mesLotBaseBinding2.setLot(lot1);

            this.mesLotBinding.setMesLot(lot1);

            this.mesLotBinding2.setMesLot(lot1);

            this.quantityLabel.setVisibility(lotQuantityLabelViewVISIBLEViewGONE);
        }
        // Runs for a new view model or a full invalidation. Only the buttons child, through
        // setSelection, and mesLotBinding2 receive the view model.
        if ((dirtyFlags & 0x2800L) != 0) {

            this.lotButtonsBinding.setSelection(viewModel1);

            this.mesLotBinding2.setViewModel(viewModel1);
        }

        // Runs each child's pending bindings now, in this same pass, so the children show the
        // values just set instead of waiting for their own scheduled frame.
        ViewDataBinding.executeBindingsOn(mesLotBinding);
        ViewDataBinding.executeBindingsOn(mesLotBinding4);
        ViewDataBinding.executeBindingsOn(lotInfoBinding2);
        ViewDataBinding.executeBindingsOn(mesLotBaseBinding);
        ViewDataBinding.executeBindingsOn(lotButtonsBinding);
        ViewDataBinding.executeBindingsOn(mesLotBinding2);
        ViewDataBinding.executeBindingsOn(lotBinding);
        ViewDataBinding.executeBindingsOn(lotBinding3);
        ViewDataBinding.executeBindingsOn(mesLotBaseBinding2);
        ViewDataBinding.executeBindingsOn(lotItemBinding);
        ViewDataBinding.executeBindingsOn(lotInfoBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner goes to the base first and then to each of the eleven children, so LiveData
        // bound inside any child follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mesLotBinding.setLifecycleOwner(lifecycleOwner);
        mesLotBinding4.setLifecycleOwner(lifecycleOwner);
        lotInfoBinding2.setLifecycleOwner(lifecycleOwner);
        mesLotBaseBinding.setLifecycleOwner(lifecycleOwner);
        lotButtonsBinding.setLifecycleOwner(lifecycleOwner);
        mesLotBinding2.setLifecycleOwner(lifecycleOwner);
        lotBinding.setLifecycleOwner(lifecycleOwner);
        lotBinding3.setLifecycleOwner(lifecycleOwner);
        mesLotBaseBinding2.setLifecycleOwner(lifecycleOwner);
        lotItemBinding.setLifecycleOwner(lifecycleOwner);
        lotInfoBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Views held directly by this class: the root, and the label whose visibility is always the
     * inverse of the lot layout's.
     */
    private final ConstraintLayout rootLayout;
    private final TextView quantityLabel;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two variables this layout declares. A value of the wrong type
        // for a matched id fails its cast with ClassCastException.
        if (BR.lot == variableId) setLot((MesLot) variable);
        else if (BR.viewModel == variableId) setViewModel((LotInfoViewModel) variable);
        else return false;
        return true;
    }
}
