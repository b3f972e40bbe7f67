/*
 * Two-way binds a TextInputEditText to the String held in a MesLot's observable lot field. setLot
 * stores the lot and sets dirty bit 0x2, a change of the registered ObservableField sets 0x1
 * through onFieldChange, and invalidateAll sets 0x4; each schedules executeBindings, which copies
 * the field's value into inputField. The inverse listener, attached only on a full invalidate,
 * carries typed text the other way into the same field, so user edits and model updates meet in
 * one ObservableField.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.BR;
import com.selvelix.app.R;
import com.selvelix.login.lib.api.dto.MesLot;

public class MesLotInputBinding extends LotInputBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings places views found by these ids at fixed slots, title at 2 and separator at
        // 3; slot 0 is the root and slot 1 the input field located by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.separator, 3);
    }
    // views
    private final ConstraintLayout root;

    // listeners
    // writes the edited text back into the lot's observable lot value
    private InverseBindingListener mCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change from the watcher installed in executeBindings; a null lot
            // or a null observable field drops the edit silently.
            String lotInput = TextViewBindingAdapter.getTextString(MesLotInputBinding.this.inputField);
            // lot != null
            boolean lotJavaLangObjectNull = false;
            // lot.inputLot
            ObservableField<String> lotInputLot = null;
            // lot
            MesLot lot = mLot;
            // lot.inputLot != null
            boolean lotInputLotJavaLangObjectNull1 = false;

            lotJavaLangObjectNull = (lot) != (null);
            if (lotJavaLangObjectNull) {
                // read lot.inputLot
                lotInputLot = lot.getObservableLot();

                lotInputLotJavaLangObjectNull1 = (lotInputLot) != (null);
                if (lotInputLotJavaLangObjectNull1) {
                    lotInputLot.set(lotInput);
                }
            }
        }
    };

    public MesLotInputBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MesLotInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            , (View) bindings[3]
            , (TextView) bindings[2]
            );
        this.inputField.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // setRootTag lets DataBindingUtil.getBinding find this binding from the root view.
        setRootTag(root);
        // run bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit: it alone makes executeBindings attach the text watcher,
            // and it falls inside the 0x7 mask so the text is rewritten too.
            mDirtyFlags = 0x4L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLotInput((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLotInput(ObservableField<String> LotInput, int fieldId) {
        // ObservableField.set notifies with BR._all, so every new value marks bit 0x1; returning
        // true asks the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a change arriving mid-pass sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MesLot lot = mLot;
        ObservableField<String> lotObservableLot = null;
        String lotInput = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (lot != null) {
                    // read lot.lot
                    lotObservableLot = lot.getObservableLot();
                }
                // Re-registering slot 0 each pass moves the listener to the current lot's field,
                // and passing null drops it when there is no lot.
                updateRegistration(0, lotObservableLot);


                if (lotObservableLot != null) {
                    // read lot.lot.getValue()
                    lotInput = lotObservableLot.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter skips identical text, so an edit that flows back through the observable
            // does not reset the cursor or loop.
            TextViewBindingAdapter.setText(this.inputField, lotInput);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mCallback);
        }
    }

    @Override
    public void setLot(MesLot Lot) {
        // mLot is read on the next executeBindings, since requestRebind schedules the pass rather
        // than running it now.
        this.mLot = Lot;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.lot is accepted; returning false tells the caller this layout has no such
        // variable.
        if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
