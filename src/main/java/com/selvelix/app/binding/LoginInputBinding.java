/*
 * Binds an email-entry layout to a ResetPasswordViewModel in both directions: the text box shows
 * the model's email and writes each edit back through setEmail, and it shows an error resource
 * taken from an observed field. The button click calls onResetClick. Setters and observable
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings later takes and
 * clears those bits under the lock and refreshes only the views each bit affects. Bit 1 means the
 * error field changed, bit 2 a new view model, and bit 4 a full invalidation that also attaches
 * the listeners.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.BR;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.login.ResetPasswordViewModel;

public class LoginInputBinding extends LoginFormBinding4 implements ClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the input-fields container slot 3 in the array that mapBindings fills; slots 0 to 2
     * are the root, the text input and the button, as the private constructor reads them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_input_fields, 3);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * This is the reverse half of the two-way binding: on each text change it reads the current
     * text and pushes it into the model. If no model is set, the edit is simply not stored.
     */
    private InverseBindingListener inputWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String email = TextViewBindingAdapter.getTextString(loginInput);
            ResetPasswordViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setEmail(email);
            }
        }
    };
    // variables
    private long mDirtyFlags = -1L;
    public LoginInputBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: mapBindings collects the root, the input, the button and the id-mapped
        // container into one array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, id 0, is used for the model's error resource field.
        super(bindingComponent, root, 1
            , (Button) bindings[2]
            , (TextInputEditText) bindings[1]
            , (LinearLayout) bindings[3]
            );
        // The tags that mapBindings used to find these views are cleared once the lookup is done.
        this.loginButton.setTag(null);
        this.loginInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Queues the first full binding pass, so the listeners get attached and the initial values
        // are shown.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Bit 4 makes executeBindings refresh every view and
                // reattach the click and text listeners, and it replaces the leftover -1 from the
                // field initializer.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ResetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 covers both values derived from the model (error and email) but not the
            // listeners, which the first pass already attached.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local slot 0 is registered, so any other id is ignored.
                return onChangeViewModelErrorResId((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelErrorResId(ObservableField<Integer> ViewModelErrorResId, int fieldId) {
        // Only a whole-field notification marks bit 1; other property ids return false and trigger
        // nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed together under the lock, so a change arriving during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer viewModelErrorResIdGetValue = null;
        java.lang.String viewModelEmail = null;
        ResetPasswordViewModel viewModel = mViewModel;
        // Mask 7 reacts to any bit, and re-registering slot 0 on every pass moves the observation
        // to whichever error field the current model returns, or drops it when there is no model.
        // For example, a new model gives flags 2: 2 & 7 re-registers and reloads the error, 2 & 6
        // resets the text, and 2 & 4 is zero, so the listeners stay as they are.
        if ((dirtyFlags & 7L) != 0) {
                ObservableField<Integer> viewModelErrorResId = null;
                    if (viewModel != null) {
                        viewModelErrorResId = viewModel.getErrorResId();
                    }
                updateRegistration(0, viewModelErrorResId);
                viewModelErrorResIdGetValue = viewModelErrorResId != null ? viewModelErrorResId.get() : null;
        }
        if ((dirtyFlags & 6L) != 0) {
                viewModelEmail = viewModel != null ? viewModel.getEmail() : null;
        }
        if ((dirtyFlags & 4L) != 0) {
            this.loginButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(loginInput, null, null, null, inputWatcher);
        }
        if ((dirtyFlags & 6L) != 0) {
            TextViewBindingAdapter.setText(loginInput, viewModelEmail);
        }
        if ((dirtyFlags & 7L) != 0) {
            // A null error id, from a missing model or an empty field, is handed to setErrorRes as
            // null.
            com.belritec.support.binding.TextViewBindings.setErrorRes(loginInput, viewModelErrorResIdGetValue);
        }
    }
    @Override
    public final void onViewClicked(int position, View view) {
        ResetPasswordViewModel viewModel = mViewModel;
        if ((viewModel != null)) {
            viewModel.onResetClick();
        }
    }
}
