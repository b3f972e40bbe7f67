/*
 * Binds a lot's observable customer field two-way to the text input `lotInput`. `executeBindings`
 * reads `lot.customer` and writes it into the input. A text watcher fires
 * `customerInverseListener`, which writes each edit back into the same field. Dirty bits mark what
 * changed: 0x1 means the customer field changed, 0x2 means a new lot was set, and 0x4 means a full
 * invalidation. Construction ends in a full invalidation, so the first pass both fills the text
 * and installs the watcher.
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
import com.selvelix.app.ViewIds;
import com.selvelix.login.lib.api.dto.MesLot;

@SuppressWarnings("unchecked")
public class CustomerFieldBinding extends LotInputBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The title and separator are found by view id into slots 2 and 3. Slots 0 and 1
        // (container and `lotInput`) are found by tag during `mapBindings`.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 2);
        sViewsWithIds.put(ViewIds.separator, 3);
    }
    // views
    private final ConstraintLayout container;
    // Inverse Binding Event Handlers
    private InverseBindingListener customerInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to lot.customer
            String callbackArg_0 = TextViewBindingAdapter.getTextString(lotInput);
            // localize variables for thread safety
            MesLot lot = CustomerFieldBinding.this.lot;

            // lot != null
            boolean lotJavaLangObjectNull = (lot) != (null);
            // When the lot or its customer field is null, the edited text is dropped and nothing
            // is written.
            if (lotJavaLangObjectNull) {
                // read lot.customer
                ObservableField<String> lotCustomer = lot.getObservableCustomer();

                // lot.customer != null
                boolean lotCustomerJavaLangObjectNull = (lotCustomer) != (null);
                if (lotCustomerJavaLangObjectNull) {
                    lotCustomer.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private long dirtyFlags = -1;

    public CustomerFieldBinding(DataBindingComponent bindingComponent, View root) {
        // There are 4 binding slots: 0 container, 1 `lotInput`, 2 title, 3 separator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            // This assigns rather than ORs. It replaces any pending bits with 0x4, which still
            // passes the 0x7 mask in `executeBindings`, so the text is refreshed as well.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setLot(MesLot Lot) {
        // The field is written outside the lock; only the dirty-bit update is synchronized.
        this.lot = Lot;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lot);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the customer `ObservableField`, registered under id 0 in
                // `executeBindings`.
                return onChangeLotCustomer((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLotCustomer(ObservableField<String> LotCustomer, int fieldId) {
        // Only a whole-object change (`BR._all`) marks the binding dirty. Any other field id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set while this pass runs
            // trigger a later pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field declarations
        String lotCustomerGet = null;
        MesLot lot = this.lot;
        ObservableField<String> lotCustomer = null;

        // For example, after `setLot` only 0x2 is set. 0x2 & 0x7 is nonzero, so the new lot's
        // field is read and registered, and listening moves away from the old lot's field.
        if ((dirtyFlags & 0x7L) != 0) {
            // read lot.customer
            lotCustomer = (lot != null) ? lot.getObservableCustomer() : null;
            // Registering null for a null lot or field drops the previous listener on slot 0.
            updateRegistration(0, lotCustomer);

            // read lot.customer.get()
            lotCustomerGet = (lotCustomer != null) ? lotCustomer.get() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null lot or a null customer passes null as the text.
            TextViewBindingAdapter.setText(this.lotInput, lotCustomerGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is installed only on a full invalidation, so a new lot or a field change
            // never adds a second watcher.
            TextViewBindingAdapter.setTextWatcher(this.lotInput, null, null, null, customerInverseListener);
        }
    }
    // Constructor
    private CustomerFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, matching the single observable registered in `executeBindings`.
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[1]
            , (View) bindings[3]
            , (TextView) bindings[2]
        );
        // The tag is cleared once the view has been matched to its slot.
        this.lotInput.setTag(null);
        // initialize views
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills the text and attaches the
        // watcher.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than `BR.lot`, so the caller knows this binding
        // does not hold it.
        if (BR.lot == variableId) setLot((MesLot) variable);
        else return false;
        return true;
    }
}
