/*
 * Abstract binding for a lot-creation input row. The constructor stores a text input, a divider
 * view and a hint TextView once, and a concrete subclass sets the bindable LotCreateViewModel
 * through setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.login.main.mes.control.lot2.LotCreateViewModel;

public abstract class MesInputBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView hintText;
    @Bindable
    protected LotCreateViewModel mViewModel;

    protected MesInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextInputEditText inputField, View divider, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.divider = divider;
        this.hintText = hintText;
    }

    public abstract void setViewModel(@Nullable LotCreateViewModel viewModel);
}
