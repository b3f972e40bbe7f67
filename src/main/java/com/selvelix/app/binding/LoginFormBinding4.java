/*
 * Abstract binding for a form with one text input, a login button and their container; the views
 * come through the constructor and stay as public final fields, while binding a
 * ResetPasswordViewModel is left to a subclass.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.login.ResetPasswordViewModel;

public abstract class LoginFormBinding4 extends ViewDataBinding {

    /**
     * Starts as null; the subclass fills and reads it while binding.
     */
    protected ResetPasswordViewModel mViewModel;

        // Views
public final android.widget.Button loginButton;
public final com.google.android.material.textfield.TextInputEditText loginInput;
public final android.widget.LinearLayout formLayout;


        protected LoginFormBinding4(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button loginButton
        , com.google.android.material.textfield.TextInputEditText loginInput
        , android.widget.LinearLayout formLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
    this.loginInput = loginInput;
    this.formLayout = formLayout;
        }
    public abstract void setViewModel(ResetPasswordViewModel ViewModel);
}
