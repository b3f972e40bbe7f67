/*
 * Declares the views of an input-field layout (edit text, its TextInputLayout wrapper, label,
 * underline and divider) as public final fields, together with the ControlMachineViewModel slot
 * that subclasses fill through setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;

public abstract class InputFieldBinding extends ViewDataBinding {
    public final TextInputEditText inputEditText;

    public final TextInputLayout inputLayout;

    public final TextView labelText;

    public final View underline;

    public final View divider;
    protected ControlMachineViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, and the views
     * must be passed in this parameter order.
     */
    protected InputFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextInputEditText inputEditText, TextInputLayout inputLayout, TextView labelText, View underline, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.labelText = labelText;
        this.underline = underline;
        this.divider = divider;
    }
    public abstract void setViewModel(ControlMachineViewModel ViewModel);

}
