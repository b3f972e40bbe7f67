/*
 * Displays a lot's wasted quantity on a label and opens the waste dialog from a button, using a
 * LotInfoViewModel and a MesLot. The lot's observable wasted value is watched in slot 0. Both
 * replacing the lot and changing its value reformat the label through the quantity_format string
 * resource. The single ClickListener is attached on a full refresh and routes clicks to the view
 * model.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.BR;
import com.selvelix.app.StringResources;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel;
import com.selvelix.login.lib.api.dto.MesLot;

public class LotWasteBinding extends MesLotBinding2
    implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * The title view has no binding expression, so it is located by id and lands at index 3 of the
     * mapped array.
     */
    private static final SparseIntArray viewsWithIds =
            new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.title, 3);
    }

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener mCallback1;

    /**
     * Bits: 1 means the wasted value changed, 2 the view model was replaced, 4 the lot was
     * replaced, and 8 a full refresh.
     */
    private long dirtyFlags = -1L;

    public LotWasteBinding(
            DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 4, INCLUDES, viewsWithIds));
    }

    private LotWasteBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {

        // One observable slot; bindings[1] to [3] fill the superclass's button and two text views.
        super(bindingComponent, root, 1,
                (Button) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3]);

        this.actionButton.setTag(null);

        this.labelView.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);

        this.mCallback1 = new ClickListener(this, 1);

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

            dirtyFlags = 8;
        }

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object o, int id) {

        switch (index) {

            case 0 :
                return onChangeLotWasted(((ObservableField<Double>) o), id);
        }

        return false;
    }

    private boolean onChangeLotWasted(ObservableField<Double> lotWasted, int id) {

        if (id == BR._all) {

            synchronized (this) {

                dirtyFlags |= 1;

                return true;
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        ObservableField<Double> lotWasted = null;

        String lotWastedLabel = null;

        Double lotWastedDouble = null;

        synchronized (this) {

            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MesLot mesLot = this.mesLot;

        // Mask 13 is bits 1, 4 and 8. Bit 2 is left out because the label does not depend on the
        // view model.
        if ((dirtyFlags & 13) != 0) {

            if (mesLot != null) {

                lotWasted = mesLot.getObservableWasted();
            }

            // Re-registering switches the watch to the new lot's observable. With no lot, null is
            // registered and the old lot's changes stop arriving.
            updateRegistration(0, lotWasted);

            if (lotWasted != null) {

                lotWastedDouble = lotWasted.get();
            }

            // The label is formatted on every such pass; with no lot or no value, null is passed
            // as the format argument.
            lotWastedLabel = this.labelView.getResources().getString( StringResources.quantity_format, lotWastedDouble);
        }

        if ((dirtyFlags & 8) != 0) {

            // Attached only on a full refresh; the handler looks up the view model when clicked.
            this.actionButton.setOnClickListener(this.mCallback1);
        }

        if ((dirtyFlags & 13) != 0) {

            TextViewBindingAdapter.setText(this.labelView, lotWastedLabel);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg_0) {

        // The source id is not checked because this binding creates only one ClickListener, with
        // id 1.
        LotInfoViewModel viewModel = this.viewModel;

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);

        // With no view model, the click is ignored.
        if (viewModelJavaLangObjectNull) {

            viewModel.openWastedDialog();
        }
    }

    @Override
    public void setViewModel(LotInfoViewModel Viewmodel) {

        this.viewModel = Viewmodel;

        synchronized (this) {

            // Outside mask 13, so this only requests a pass that leaves the views as they are.
            dirtyFlags |= 2;
        }

        notifyPropertyChanged(BR.viewModel);

        super.requestRebind();
    }

    @Override
    public void setMesLot(MesLot MesLot) {

        this.mesLot = MesLot;

        synchronized (this) {

            dirtyFlags |= 4;
        }

        notifyPropertyChanged(BR.mesLot);

        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) setViewModel((LotInfoViewModel) variable);
        else if (BR.mesLot == variableId) setMesLot((MesLot) variable);
        else return false;
        return true;
    }
}
