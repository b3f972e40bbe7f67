/*
 * Abstract data-binding base for a login form. It keeps final references to a title view, two
 * buttons, four text inputs and an input container, plus a nullable MWLoginActivityDataBinder
 * variable. A concrete binding such as WeightLoginBinding finds the views, hands them to the
 * constructor and implements setViewModel to store the variable and schedule a rebind.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.maxim.weight.login.MWLoginActivityDataBinder;

public abstract class LoginFormBinding2 extends ViewDataBinding {
    // views
    public final AutoCompleteTextView firstInput;
    public final Button cancelButton;
    public final TextView titleView;
    public final Button confirmButton;
    public final TextInputEditText secondInput;
    public final LinearLayout inputContainer;
    public final AutoCompleteTextView thirdInput;
    public final AutoCompleteTextView fourthInput;
    // variables
    @Nullable
    protected MWLoginActivityDataBinder viewModel;

    /**
     * Views arrive in a different order from the field declarations, so a subclass must match this
     * parameter order. localFieldCount goes to ViewDataBinding as the number of observable slots
     * the subclass registers, 7 for WeightLoginBinding.
     */
    protected LoginFormBinding2(Object bindingComponent, View root, int localFieldCount
            , TextView titleView
            , Button confirmButton
            , Button cancelButton
            , AutoCompleteTextView firstInput
            , TextInputEditText secondInput
            , AutoCompleteTextView thirdInput
            , AutoCompleteTextView fourthInput
            , LinearLayout inputContainer
                                   ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.inputContainer = inputContainer;
    }

    public abstract void setViewModel(@Nullable MWLoginActivityDataBinder ViewModel);
}
