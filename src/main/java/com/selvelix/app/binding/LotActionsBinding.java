/*
 * Shows three lot action buttons (assign, replace and bind) for a ControlMachineViewModel and
 * hides the whole row while no MesLot is set. The buttons come from the superclass constructor and
 * get ClickListener callbacks on the first full pass. Each click arrives in onViewClicked with its
 * source id and is forwarded to the view model together with the current lot. No observable is
 * watched here, so rebinds come from setMesLot, setViewModel and invalidateAll.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.BR;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.login.lib.api.dto.MesLot;

public class LotActionsBinding extends MesControlBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener mCallback13;

    private final View.OnClickListener mCallback15;

    private final View.OnClickListener mCallback14;

    /**
     * Bits: 1 means the lot was replaced, 2 the view model was replaced, and 4 a full refresh.
     */
    private long dirtyFlags = -1L;

    public LotActionsBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 4, INCLUDES, viewsWithIds));
    }

    private LotActionsBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {

        // The 0 means no observable slots, so onFieldChange has nothing to handle and always
        // returns false.
        super(bindingComponent, root, 0, (Button) bindings[3],
                (Button) bindings[2], (Button) bindings[1]);

        this.assignLotButton.setTag(null);

        this.replaceLotButton.setTag(null);

        this.bindLotButton.setTag(null);

        // The root layout is the view at index 0 of the mapped array; it is the one whose
        // visibility follows the lot.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        // Each source id must match its case in onViewClicked: 3 assign, 2 replace, 1 bind.
        // Renumbering only one side sends clicks to the wrong action.
        this.mCallback13 = new ClickListener(this, 3);
        this.mCallback15 = new ClickListener(this, 1);
        this.mCallback14 = new ClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {

            // Bit 4 also lies in mask 5, so a full refresh both attaches the click listeners and
            // recomputes visibility.
            dirtyFlags = 4;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int id) {

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MesLot mesLot = this.mesLot;

        int rootLayoutVisibility = View.VISIBLE;

        boolean mesLotJavaLangObjectNull = false;

        if ((dirtyFlags & 5) != 0) {

            // Example: setMesLot(null) sets bit 1, and 1 & 5 is nonzero, so the root becomes GONE;
            // setting a lot later makes it VISIBLE again.
            mesLotJavaLangObjectNull = (mesLot) == (null);

            if ((dirtyFlags & 5) != 0) {

                // These bits go only into the local copy, after this.dirtyFlags was already
                // cleared, so they schedule no further pass.
                dirtyFlags |= mesLotJavaLangObjectNull ? 16 : 8;
            }

            // the actions are hidden while no lot is set
            if (mesLotJavaLangObjectNull) {

                rootLayoutVisibility = View.GONE;
            }
        }

        // Listeners are attached once per full refresh. They read the view model and lot at click
        // time, so later setter calls need no re-attach.
        if ((dirtyFlags & 4) != 0) {

            this.assignLotButton.setOnClickListener(this.mCallback13);
            this.replaceLotButton.setOnClickListener(this.mCallback14);
            this.bindLotButton.setOnClickListener(this.mCallback15);
        }

        if ((dirtyFlags & 5) != 0) {

            this.rootLayout.setVisibility(rootLayoutVisibility);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {

        // Ids 1, 2 and 3 come from the ClickListener instances built in the constructor; any other
        // id does nothing.
        switch (sourceId) {

            case 1 : {

                // Both values are read on click, not cached at bind time. The lot passed is
                // whatever setMesLot last stored and is not checked for null here.
                ControlMachineViewModel viewModel = this.viewModel;
                MesLot mesLot = this.mesLot;

                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                // A click before setViewModel is dropped.
                if (viewModelJavaLangObjectNull) {

                    viewModel.bindLotToMachine(mesLot);
                }
                break;
            }

            case 2 : {

                ControlMachineViewModel viewModel = this.viewModel;
                MesLot mesLot = this.mesLot;

                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.replaceLot(mesLot);
                }
                break;
            }

            case 3 : {

                ControlMachineViewModel viewModel = this.viewModel;
                MesLot mesLot = this.mesLot;

                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);

                if (viewModelJavaLangObjectNull) {

                    viewModel.assignLot(mesLot);
                }
                break;
            }


        }
    }

    @Override
    public void setViewModel(ControlMachineViewModel Viewmodel) {

        this.viewModel = Viewmodel;

        synchronized (this) {

            // Bit 2 is outside masks 5 and 4, so a new view model triggers a pass that changes no
            // view; clicks pick it up directly.
            dirtyFlags |= 2;
        }

        notifyPropertyChanged(BR.controlViewModel);

        super.requestRebind();
    }

    @Override
    public void setMesLot(MesLot MesLot) {

        this.mesLot = MesLot;

        synchronized (this) {

            dirtyFlags |= 1;
        }

        notifyPropertyChanged(BR.mesLot);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts BR.controlViewModel, the same id setViewModel announces, and BR.mesLot; anything
        // else returns false.
        if (BR.controlViewModel == variableId) setViewModel((ControlMachineViewModel) variable);
        else if (BR.mesLot == variableId) setMesLot((MesLot) variable);
        else return false;
        return true;
    }
}
