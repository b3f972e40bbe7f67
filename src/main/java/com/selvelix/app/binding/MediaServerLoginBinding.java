/*
 * Binds the media-server login form to MSLoginViewModel in both directions. View-model values fill
 * the account, password and server inputs, and the title shows a formatted app version. Five
 * observable fields drive the error texts, the server suggestions and a permission snackbar. Text
 * watchers push edits back, and click and editor-action listeners forward to view-model methods.
 * Setters and field changes OR bits into pendingFlags; executeBindings takes them and updates only
 * the matching views. Bits 0x1 to 0x10 are observed fields 0 to 4, 0x20 is the view model and 0x40
 * is a full invalidation.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.selvelix.app.BR;
import com.selvelix.app.StringResources;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.EditorActionListener;
import com.selvelix.app.login.webview.AutoCompleteBindingsKt;
import com.selvelix.app.login.webview.ViewHelpers;
import com.selvelix.app.mediaserver.login.MSLoginViewModel;
import com.belritec.support.binding.TextViewBindings;

import java.util.List;

public class MediaServerLoginBinding extends LoginFormBinding implements ClickListener.ClickCallback, EditorActionListener.EditorActionCallback {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = null;
        VIEW_IDS = new SparseIntArray();
        // Lets mapBindings find the view with this id and place it in slot 7, which the
        // constructor passes on as formLayout.
        VIEW_IDS.put(ViewIds.layout_input_fields, 7);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    private long pendingFlags = -1L;
    // views
    @Nullable
    private final ConstraintLayout rootLayout;
    /**
     * The listeners are created once in the constructor and attached only on a full invalidation
     * (0x40). They read the view model when an event arrives, not when they are attached, so a new
     * view model does not require reattaching them.
     */
    private final TextView.OnEditorActionListener editorActionListener;
    /**
     * Two-way text watchers, one per input, set up in the constructor; each copies the edited text
     * into the current view model.
     */
    private InverseBindingListener accountWatcher;
    private final View.OnClickListener serverSettingsClickListener;
    private InverseBindingListener passwordWatcher;
    private InverseBindingListener serverWatcher;
    private final View.OnClickListener defaultScreenClickListener;

    public MediaServerLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets a bit on the cleared value and causes another pass, instead of being lost.
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        final MSLoginViewModel mViewModel = viewModel;
        final Integer mTitleMessage;
        final Integer mHintMessage;
        final String mSelectedAccount;
        final Integer mPermissionMessage;
        final View.OnClickListener mPermissionClickListener;
        final String mEmail;
        final String mAppVersion;
        final List<String> mEmailAddresses;
        final String mPassword;
        final Integer mLoginErrorMessage;
        // 0x7f covers every bit; when none is set, every value stays null and none of the view
        // updates below run.
        if ((flags & 0x7fL) != 0) {
            final String appVersion;
            // The plain getters are read only when the view model was replaced or everything was
            // invalidated (0x60), because changes to them are not observed. A field change alone,
            // such as bit 0x2, skips them.
            if ((flags & 0x60L) != 0) {
                if (mViewModel != null) {
                    mSelectedAccount = mViewModel.getSelectedAccount();
                    mEmail = mViewModel.getEmail();
                    mPassword = mViewModel.getPassword();
                    appVersion = mViewModel.getAppVersion();
                } else {
                    mSelectedAccount = null;
                    mEmail = null;
                    mPassword = null;
                    appVersion = null;
                }
                // The version string is passed as the format argument of the app_version string
                // resource, taken from the title view's resources.
                mAppVersion = titleText.getResources().getString(StringResources.app_version, appVersion);
            } else {
                mSelectedAccount = null;
                mEmail = null;
                mPassword = null;
                mAppVersion = null;
            }
            if ((flags & 0x61L) != 0) {
                final ObservableField<Integer> titleMessageField = (mViewModel != null) ? mViewModel.getTitleMessage() : null;
                // Each updateRegistration slot number matches the onFieldChange case for that
                // field. Here slot 0 is the title message, so later changes to it come back as bit
                // 0x1.
                updateRegistration(0, titleMessageField);
                mTitleMessage = (titleMessageField != null) ? titleMessageField.get() : null;
            } else {
                mTitleMessage = null;
            }
            if ((flags & 0x68L) != 0) {
                final ObservableField<Integer> permissionMessageField;
                if (mViewModel != null) {
                    // The permission listener is read together with the message, so the snackbar
                    // below gets both from the same view model.
                    mPermissionClickListener = mViewModel.getPermissionClickListener();
                    permissionMessageField = mViewModel.getPermissionMessage();
                } else {
                    mPermissionClickListener = null;
                    permissionMessageField = null;
                }
                updateRegistration(3, permissionMessageField);
                mPermissionMessage = (permissionMessageField != null) ? permissionMessageField.get() : null;
            } else {
                mPermissionClickListener = null;
                mPermissionMessage = null;
            }
            if ((flags & 0x62L) != 0) {
                final ObservableField<Integer> hintMessageField = (mViewModel != null) ? mViewModel.getHintMessage() : null;
                updateRegistration(1, hintMessageField);
                mHintMessage = (hintMessageField != null) ? hintMessageField.get() : null;
            } else {
                mHintMessage = null;
            }
            if ((flags & 0x64L) != 0) {
                final ObservableField<List<String>> emailAddressesField = (mViewModel != null) ? mViewModel.getEmailAddresses() : null;
                // Slot 2 reports back as bit 0x4; a new address list replaces the server input's
                // suggestions.
                updateRegistration(2, emailAddressesField);
                mEmailAddresses = (emailAddressesField != null) ? emailAddressesField.get() : null;
            } else {
                mEmailAddresses = null;
            }
            if ((flags & 0x70L) != 0) {
                final ObservableField<Integer> loginErrorMessageField = (mViewModel != null) ? mViewModel.getLoginErrorMessage() : null;
                updateRegistration(4, loginErrorMessageField);
                mLoginErrorMessage = (loginErrorMessageField != null) ? loginErrorMessageField.get() : null;
            } else {
                mLoginErrorMessage = null;
            }
        } else {
            mTitleMessage = null;
            mHintMessage = null;
            mSelectedAccount = null;
            mPermissionMessage = null;
            mPermissionClickListener = null;
            mEmail = null;
            mAppVersion = null;
            mEmailAddresses = null;
            mPassword = null;
            mLoginErrorMessage = null;
        }
        // Example: setViewModel gives flags 0x20. That passes this test and every field test below
        // (0x61, 0x70 and so on) but fails the 0x40 test, so texts and errors are refreshed while
        // the listeners stay as attached.
        if ((flags & 0x60L) != 0) {
            TextViewBindingAdapter.setText(titleText, mAppVersion);
            TextViewBindingAdapter.setText(accountInput, mSelectedAccount);
            TextViewBindingAdapter.setText(passwordInput, mPassword);
            TextViewBindingAdapter.setText(serverInput, mEmail);
        }
        // Only a full invalidation attaches listeners. The submit button opens server settings (id
        // 3), the cancel button opens the default screen (id 2), and the password input's editor
        // action opens the login screen (id 1).
        if ((flags & 0x40L) != 0) {
            submitButton.setOnClickListener(serverSettingsClickListener);
            cancelButton.setOnClickListener(defaultScreenClickListener);
            TextViewBindingAdapter.setTextWatcher(accountInput, null, null, null, accountWatcher);
            passwordInput.setOnEditorActionListener(editorActionListener);
            TextViewBindingAdapter.setTextWatcher(passwordInput, null, null, null, passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(serverInput, null, null, null, serverWatcher);
        }
        // The title message field sets the account input's error, the login error sets the
        // password input's, and the hint message sets the server input's; each is passed as a
        // resource id.
        if ((flags & 0x61L) != 0) {
            TextViewBindings.setErrorRes(accountInput, mTitleMessage);
        }
        if ((flags & 0x70L) != 0) {
            TextViewBindings.setErrorRes(passwordInput, mLoginErrorMessage);
        }
        if ((flags & 0x64L) != 0) {
            AutoCompleteBindingsKt.setSuggestions(serverInput, mEmailAddresses);
        }
        if ((flags & 0x62L) != 0) {
            TextViewBindings.setErrorRes(serverInput, mHintMessage);
        }
        if ((flags & 0x68L) != 0) {
            // The permission message goes to showSnackbarResource with indefinite length, the
            // platform OK string and the view model's permission listener.
            ViewHelpers.showSnackbarResource(serverInput, mPermissionMessage, Snackbar.LENGTH_INDEFINITE, android.R.string.ok, mPermissionClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40 rather than ORing it in: every mask in executeBindings includes 0x40,
            // so this one bit redoes all reads, registrations, texts and listeners.
            pendingFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases follow the updateRegistration slots: 0 is the title message, 1 the hint message, 2
        // the email addresses, 3 the permission message and 4 the login error message. Each
        // handler sets its own bit.
        switch (localFieldId) {
            case 0:
                return onTitleMessageChanged((ObservableField) object, fieldId);
            case 1:
                return onHintMessageChanged((ObservableField) object, fieldId);
            case 2:
                return onEmailAddressesChanged((ObservableField) object, fieldId);
            case 3:
                return onPermissionMessageChanged((ObservableField) object, fieldId);
            case 4:
                return onLoginErrorMessageChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    @Override
    public final boolean onEditorAction2(int callbackId, TextView view, int actionId, KeyEvent event) {
        // localize variables for thread safety
        final MSLoginViewModel mViewModel = viewModel;
        // Returns false when no view model is set, so the text view's default handling of the
        // action goes on; otherwise the view model decides from the action id. The callback id is
        // not checked, since only the password input is given this callback.
        boolean handled = false;
        if (mViewModel != null) {
            handled = mViewModel.openLoginScreen(actionId);
        }
        return handled;
    }

    @Override
    public final void onViewClicked(int callbackId, View view) {
        // Ids are assigned in the constructor: 2 for defaultScreenClickListener and 3 for
        // serverSettingsClickListener. Other ids are ignored.
        switch (callbackId) {
            case 2: {
                // localize variables for thread safety
                final MSLoginViewModel mViewModel = viewModel;
                if (mViewModel != null) {
                    mViewModel.openDefaultScreen();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                final MSLoginViewModel mViewModel = viewModel;
                if (mViewModel != null) {
                    mViewModel.openServerSettings();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(@Nullable MSLoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20 covers the plain getters and, through masks 0x61 to 0x70, every observed field,
            // so the new view model's fields are registered for observation on the next pass.
            pendingFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    private boolean onTitleMessageChanged(ObservableField<Integer> titleMessage, int fieldId) {
        // ObservableField.set reports BR._all, so a set marks bit 0x1 and returns true to schedule
        // a rebind; any other property id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailAddressesChanged(ObservableField<List<String>> emailAddresses, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onPermissionMessageChanged(ObservableField<Integer> permissionMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoginErrorMessageChanged(ObservableField<Integer> loginErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 makes executeBindings rerun only the hint branches: the field read and the server
     * input's error.
     */
    private boolean onHintMessageChanged(ObservableField<Integer> hintMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                pendingFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private MediaServerLoginBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes five observed fields and the views from the slots mapBindings filled: 6 is the
        // title, 5 submit, 4 cancel, 1 account, 3 password, 2 server and 7 the form layout. The
        // root is in slot 0.
        super(bindingComponent, root, 5
                , (android.widget.TextView) bindings[6]
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[4]
                , (android.widget.AutoCompleteTextView) bindings[1]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (android.widget.AutoCompleteTextView) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
        );
        // Watchers and listeners are built after super(...) because they capture this binding and
        // the view fields the base constructor set.
        this.accountWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Pushes the edited text back to the view model
                String account = TextViewBindingAdapter.getTextString(accountInput);
                boolean viewModelJavaLangObjectNull = false;
                MSLoginViewModel viewModel = MediaServerLoginBinding.this.viewModel;

                // With no view model the edit is dropped: the input still shows the text, but
                // nothing stores it.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setSelectedAccount(account);
                }
            }
        };
        this.passwordWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Pushes the edited text back to the view model
                String password = TextViewBindingAdapter.getTextString(passwordInput);
                boolean viewModelJavaLangObjectNull = false;
                MSLoginViewModel viewModel = MediaServerLoginBinding.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setPassword(password);
                }
            }
        };
        this.serverWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // Pushes the edited text back to the view model
                String email = TextViewBindingAdapter.getTextString(serverInput);
                boolean viewModelJavaLangObjectNull = false;
                MSLoginViewModel viewModel = MediaServerLoginBinding.this.viewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setEmail(email);
                }
            }
        };
        this.titleText.setTag(null);
        this.submitButton.setTag(null);
        this.cancelButton.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.serverInput.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        defaultScreenClickListener = new ClickListener(this, 2);
        serverSettingsClickListener = new ClickListener(this, 3);
        editorActionListener = new EditorActionListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is handled; any other id returns false.
        if (BR.viewModel != variableId) return false;
        setViewModel((com.selvelix.app.mediaserver.login.MSLoginViewModel) variable);
        return true;
    }
}
