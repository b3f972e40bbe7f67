/*
 * Abstract data-binding base for a login form. It holds final references to the form's text,
 * button, input and layout views, and passes the component, root and observed-field count up to
 * ViewDataBinding. A subclass stores and applies a PaperlessLoginViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.login.paperless.login2.PaperlessLoginViewModel;

public abstract class LoginFormBinding3 extends ViewDataBinding {

    // The form fields
    @NonNull
    public final TextView versionText;
    @NonNull
    public final Button loginButton;
    @NonNull
    public final Button settingsButton;
    @NonNull
    public final AutoCompleteTextView usernameInput;
    @NonNull
    public final TextInputEditText passwordInput;
    @NonNull
    public final AutoCompleteTextView serverUrlInput;
    @NonNull
    public final LinearLayout formLayout;

    /**
     * Subclasses implement this, and null is allowed, so a concrete binding has to cope with an
     * absent view model when it rebinds.
     */
    public abstract void setViewModel(@Nullable PaperlessLoginViewModel viewModel);

    /**
     * Held here so subclass binding code can read the current view model; nothing in this class
     * assigns it.
     */
    protected PaperlessLoginViewModel viewModel;

    protected LoginFormBinding3(@NonNull Object component,
                                 @NonNull View root,
                                 int localFieldCount,
                                 @NonNull TextView title,
                                 @NonNull Button login,
                                 @NonNull Button settings,
                                 @NonNull AutoCompleteTextView username,
                                 @NonNull TextInputEditText password,
                                 @NonNull AutoCompleteTextView serverUrl,
                                 @NonNull LinearLayout layout) {
        // Each view is assigned once here; the parameter called title is stored as versionText.
        super(component, root, localFieldCount);
        this.versionText = title;
        this.loginButton = login;
        this.settingsButton = settings;
        this.usernameInput = username;
        this.passwordInput = password;
        this.serverUrlInput = serverUrl;
        this.formLayout = layout;
    }
}
