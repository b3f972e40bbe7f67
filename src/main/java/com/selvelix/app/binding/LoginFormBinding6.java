/*
 * Abstract base for a login form binding. The constructor takes each form view once and stores it
 * in a public final field. Subclasses hold the view model in `viewModel` and must implement
 * `setViewModel`.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.login.login.LoginViewModel;

@SuppressWarnings("unchecked")
public abstract class LoginFormBinding6 extends ViewDataBinding {

    // views
    public final TextView titleText;
    public final TextView subtitleText;
    public final Button loginButton;
    public final AutoCompleteTextView userNameInput;
    public final TextInputEditText passwordInput;
    public final AutoCompleteTextView emailInput;
    public final LinearLayout formLayout;
    /**
     * This field is written by the subclass's `setViewModel`; the base class only declares it.
     */
    protected LoginViewModel viewModel;

    public abstract void setViewModel(LoginViewModel ViewModel);
    // Constructor
    protected LoginFormBinding6(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , TextView subtitleText
        , Button loginButton
        , AutoCompleteTextView userNameInput
        , TextInputEditText passwordInput
        , AutoCompleteTextView emailInput
        , LinearLayout formLayout
    ) {
        // `localFieldCount` passes through unchanged. It must equal the number of observable slots
        // the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.loginButton = loginButton;
        this.userNameInput = userNameInput;
        this.passwordInput = passwordInput;
        this.emailInput = emailInput;
        this.formLayout = formLayout;
    }

}
