/*
 * Holds final references to a login form's views: a title, two auto-complete inputs, a
 * TextInputEditText, submit and cancel buttons and the containing layout. It also holds a bindable
 * media-server login view model. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding and stores each view once. A concrete subclass
 * implements setViewModel and the binding logic.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.mediaserver.login.MSLoginViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AutoCompleteTextView serverInput;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final AutoCompleteTextView accountInput;
    @Bindable
    protected MSLoginViewModel viewModel;

    protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               TextView titleText,
                               Button submitButton,
                               Button cancelButton,
                               AutoCompleteTextView accountInput,
                               TextInputEditText passwordInput,
                               AutoCompleteTextView serverInput,
                               LinearLayout formLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
        this.serverInput = serverInput;
        this.formLayout = formLayout;
    }

    public abstract void setViewModel(@Nullable MSLoginViewModel viewModel);
}
