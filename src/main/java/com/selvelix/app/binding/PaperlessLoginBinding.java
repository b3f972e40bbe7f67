/*
 * Binds a login form (server URL, username and password inputs, a login button, a settings button
 * and a version label) to a PaperlessLoginViewModel. The plain text values flow both ways:
 * executeBindings copies the view model's strings into the inputs, and three
 * InverseBindingListeners push edits back through its setters. Six observable fields are watched
 * in slots 0 to 5: the three error resources, loginEnabled, the user list and a permission
 * message. Each of them sets its own bit in mDirtyFlags, while 0x40 marks a new view model and
 * 0x80 a full rebind. Click and editor-action callbacks are created with this binding and an id,
 * and onViewClicked and onEditorAction2 forward them to the view model.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.BR;
import com.selvelix.app.StringResources;
import com.selvelix.app.ViewIds;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.EditorActionListener;
import com.selvelix.app.login.webview.AutoCompleteBindingsKt;
import com.selvelix.app.login.webview.ViewHelpers;
import com.selvelix.app.login.paperless.login2.PaperlessLoginViewModel;
import com.belritec.support.binding.TextViewBindings;

import java.util.List;

@SuppressWarnings("unchecked")
public class PaperlessLoginBinding extends LoginFormBinding3 implements ClickListener.ClickCallback, EditorActionListener.EditorActionCallback {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    
    private static final SparseIntArray viewsWithIds;
    
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // Only the input-field container is found by id, landing at index 7 of the eight-slot
        // bindings array; the other views come from binding tags.
        viewsWithIds.put(ViewIds.layout_input_fields, 7);
    }
    
    /**
     * Pushes serverUrlInput's text into setServerUrl on each edit; with no view model the edit is
     * not stored.
     */
    private InverseBindingListener firstFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.serverUrl
            String serverUrlGet = TextViewBindingAdapter.getTextString(serverUrlInput);
            // viewModel null catch
            PaperlessLoginViewModel viewModel = PaperlessLoginBinding.this
                    .viewModel;
            if (viewModel != null) {
                viewModel.setServerUrl(serverUrlGet);
            }
        }
    };
    
    /**
     * Same pattern for the password input and setPassword.
     */
    private InverseBindingListener secondFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            String passwordGet = TextViewBindingAdapter.getTextString(passwordInput);
            // viewModel null catch
            PaperlessLoginViewModel viewModel = PaperlessLoginBinding.this
                    .viewModel;
            if (viewModel != null) {
                viewModel.setPassword(passwordGet);
            }
        }
    };
    
    /**
     * The username input carries the email value: its text goes to setEmail, and executeBindings
     * fills it from getEmail.
     */
    private InverseBindingListener thirdFieldWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            String emailGet = TextViewBindingAdapter.getTextString(usernameInput);
            // viewModel null catch
            PaperlessLoginViewModel viewModel = PaperlessLoginBinding.this
                    .viewModel;
            if (viewModel != null) {
                viewModel.setEmail(emailGet);
            }
        }
    };
    
    /**
     * Bit meanings: 0x1 passwordError, 0x2 serverUrlError, 0x4 loginEnabled, 0x8 usernameError,
     * 0x10 userList, 0x20 permissionMessage, 0x40 view model set, 0x80 full rebind. The value
     * starts at -1 until the constructor's invalidateAll replaces it with 0x80.
     */
    private long mDirtyFlags = -1L;
    
    private final ConstraintLayout mboundView0;
    
    private final View.OnClickListener mCallback31;
    
    private final TextView.OnEditorActionListener mCallback30;
    
    private final View.OnClickListener mCallback2;
    
    public PaperlessLoginBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Slots: 0 root, 1 server URL, 2 username, 3 password, 4 login button, 5 settings button,
        // 6 version text, 7 input-field container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }
    
    private PaperlessLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 reserves observable slots 0 to 5, matching the cases in onFieldChange.
        super(bindingComponent, root, 6
                , (TextView) bindings[6]
                , (Button) bindings[5]
                , (Button) bindings[4]
                , (AutoCompleteTextView) bindings[1]
                , (TextInputEditText) bindings[3]
                , (AutoCompleteTextView) bindings[2]
                , (LinearLayout) bindings[7]
                );
        this.versionText.setTag(null);
        this.settingsButton.setTag(null);
        this.loginButton.setTag(null);
        this.serverUrlInput.setTag(null);
        this.passwordInput.setTag(null);
        this.usernameInput.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback31 = new ClickListener(this, 3);
        this.mCallback30 = new EditorActionListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 alone passes every 0xc?/0xd?/0xe? mask below, and the version label is also
                // reached because the loginEnabled branch then adds 0x100 or 0x200.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setViewModel(@androidx.annotation.Nullable PaperlessLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot number maps to one watched field; any other slot is refused with false.
        switch (localFieldId) {
            case 0 :
                return onChangePasswordError((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeServerUrlError((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeLoginEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeUsernameError((ObservableField<Integer>) object, fieldId);
            case 4 :
                return onChangeUserList((ObservableField<List<String>>) object, fieldId);
            case 5 :
                return onChangePermissionMessage((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the six handlers reacts only to BR._all, the id that set on ObservableField and
     * ObservableBoolean reports, and ORs its own bit; other ids are refused.
     */
    private boolean onChangePasswordError(ObservableField<Integer> passwordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeServerUrlError(ObservableField<Integer> serverUrlError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginEnabled(ObservableBoolean loginEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUsernameError(ObservableField<Integer> usernameError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserList(ObservableField<List<String>> userList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePermissionMessage(ObservableField<Integer> permissionMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets changes that arrive during binding set
            // fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Integer> viewModelGetServerUrlError = null;
        ObservableBoolean viewModelGetLoginEnabled = null;
        String viewModelServerUrl = null;
        ObservableField<List<String>> viewModelGetUserList = null;
        ObservableField<Integer> viewModelGetUsernameError = null;
        ObservableField<Integer> viewModelGetPermissionMessage = null;
        View.OnClickListener viewModelGetPermissionClickListener = null;
        ObservableField<Integer> viewModelGetPasswordError = null;
        String viewModelPassword = null;
        String stringViewModelVersionNameJavaLangStringLoginEnabled = null;
        List<String> viewModelGetUserListGet = null;
        String viewModelEmail = null;
        String viewModelVersionName = null;
        PaperlessLoginViewModel viewModel = this.viewModel;
        String stringViewModelVersionName = null;
        String stringViewModelVersionNameJavaLangStringDemo = null;
        String stringViewModelVersionNameJavaLangStringDemoJavaLangStringViewModel = null;
        Integer viewModelGetServerUrlErrorGet = null;
        int loginEnabledGetViewVISIBLEViewGONE = 0;
        boolean loginEnabledGet = false;
        Integer viewModelGetUsernameErrorGet = null;
        Integer viewModelGetPasswordErrorGet = null;
        Integer viewModelGetPermissionMessageJavaLangInteger = null;

        if ((dirtyFlags & 0xffL) != 0) {

                // Mask 0xc0 means only a view model change or a full rebind: serverUrl, email and
                // password come from plain getters that are not watched, so they are re-read only
                // on those two bits.
                if ((dirtyFlags & 0xc0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.serverUrl
                            viewModelServerUrl = viewModel.getServerUrl();
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                }
                // The permission click listener is read together with the message, so both refresh
                // only when the message field fires, the view model changes or a full rebind runs.
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.permissionClickListener
                            viewModelGetPermissionClickListener = viewModel.getPermissionClickListener();
                            // read viewModel.permissionMessage
                            viewModelGetPermissionMessage = viewModel.getPermissionMessage();
                        }
                        // A null field, for example when there is no view model, clears slot 5, so
                        // a previous view model's field stops triggering rebinds.
                        updateRegistration(5, viewModelGetPermissionMessage);
                        if (viewModelGetPermissionMessage != null) {
                            // read androidx.databinding.ObservableField<java.lang.Integer>.get()
                            viewModelGetPermissionMessageJavaLangInteger = viewModelGetPermissionMessage.get();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.passwordError
                            viewModelGetPasswordError = viewModel.getPasswordErrorRes();
                        }
                        updateRegistration(0, viewModelGetPasswordError);
                        if (viewModelGetPasswordError != null) {
                            // read androidx.databinding.ObservableField<java.lang.Integer>.get()
                            viewModelGetPasswordErrorGet = viewModelGetPasswordError.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.serverUrlError
                            viewModelGetServerUrlError = viewModel.getServerUrlError();
                        }
                        updateRegistration(1, viewModelGetServerUrlError);
                        if (viewModelGetServerUrlError != null) {
                            // read androidx.databinding.ObservableField<java.lang.Integer>.get()
                            viewModelGetServerUrlErrorGet = viewModelGetServerUrlError.get();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.loginEnabled
                            viewModelGetLoginEnabled = viewModel.getLoginEnabled();
                        }
                        updateRegistration(2, viewModelGetLoginEnabled);
                        if (viewModelGetLoginEnabled != null) {
                            // read androidx.databinding.ObservableBoolean.get()
                            loginEnabledGet = viewModelGetLoginEnabled.get();
                        }
                    // These local bits choose the version string built below: 0x200 (login
                    // enabled) asks for the plain form and 0x100 (disabled) for the demo form.
                    // They are set only here, so the label updates only on loginEnabled, view
                    // model or full-rebind changes.
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(loginEnabledGet) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x400L;
                        }
                    }

                        // read viewModel.loginEnabled.get() ? View.VISIBLE : View.GONE
                        loginEnabledGetViewVISIBLEViewGONE = ((loginEnabledGet) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.usernameError
                            viewModelGetUsernameError = viewModel.getUsernameErrorRes();
                        }
                        updateRegistration(3, viewModelGetUsernameError);
                        if (viewModelGetUsernameError != null) {
                            // read androidx.databinding.ObservableField<java.lang.Integer>.get()
                            viewModelGetUsernameErrorGet = viewModelGetUsernameError.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.userList
                            viewModelGetUserList = viewModel.getEmailList();
                        }
                        updateRegistration(4, viewModelGetUserList);
                        if (viewModelGetUserList != null) {
                            // read androidx.databinding.ObservableField<java.util.List<java.lang.String>>.get()
                            viewModelGetUserListGet = viewModelGetUserList.get();
                        }
                }
        }
        // versionName is not watched; it is read only when one of the two local bits was set by
        // the loginEnabled branch.
        if ((dirtyFlags & 0x300L) != 0) {
                if (viewModel != null) {
                    // read viewModel.versionName
                    viewModelVersionName = viewModel.getVersionName();
                }
                if ((dirtyFlags & 0x200L) != 0) {
                        // read @string/app_version
                        stringViewModelVersionName = versionText.getResources().getString(StringResources.app_version, viewModelVersionName);
                }
                // Example: versionName "2.3" with login disabled gives "2.3 - Demo", which is then
                // passed as the argument of the app_version string resource; a null versionName
                // yields "null - Demo".
                if ((dirtyFlags & 0x100L) != 0) {
                        // read viewModel.versionName + " - Demo"
                        stringViewModelVersionNameJavaLangStringDemo = viewModelVersionName + " - Demo";
                        // read @string/app_version
                        stringViewModelVersionNameJavaLangStringDemoJavaLangStringViewModel = versionText.getResources().getString(StringResources.app_version, stringViewModelVersionNameJavaLangStringDemo);
                }
        }
        // Picks which of the two strings goes to the label; the one not chosen was never computed
        // and is still null.
        if ((dirtyFlags & 0xc4L) != 0) {

                if (loginEnabledGet) {
                            stringViewModelVersionNameJavaLangStringLoginEnabled = stringViewModelVersionName;
                }
                else {
                            stringViewModelVersionNameJavaLangStringLoginEnabled = stringViewModelVersionNameJavaLangStringDemoJavaLangStringViewModel;
                }
        }

        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.versionText, stringViewModelVersionNameJavaLangStringLoginEnabled);
            this.settingsButton.setVisibility(loginEnabledGetViewVISIBLEViewGONE);
        }
        // Listeners and text watchers are set only on a full rebind; each reads this.viewModel
        // when it fires, so a new view model is picked up without re-attaching. The password input
        // gets both an editor action listener and a text watcher.
        if ((dirtyFlags & 0x80L) != 0) {
            this.settingsButton.setOnClickListener(mCallback31);
            this.loginButton.setOnClickListener(mCallback2);
            TextViewBindingAdapter.setTextWatcher(this.serverUrlInput, null, null, null, firstFieldWatcher);
            this.passwordInput.setOnEditorActionListener(mCallback30);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, secondFieldWatcher);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, null, null, null, thirdFieldWatcher);
        }
        // The inputs are refilled from the view model only on 0xc0; between those passes, typed
        // text reaches the view model through the watchers.
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.serverUrlInput, viewModelServerUrl);
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
            TextViewBindingAdapter.setText(this.usernameInput, viewModelEmail);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The raw Integer is passed on, and it is null when there is no view model or no error
            // field.
            TextViewBindings.setErrorRes(this.serverUrlInput, viewModelGetServerUrlErrorGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewBindings.setErrorRes(this.passwordInput, viewModelGetPasswordErrorGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // Suggestions for the username input come from the watched user list, which is null
            // when unavailable.
            AutoCompleteBindingsKt.setSuggestions(this.usernameInput, viewModelGetUserListGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindings.setErrorRes(this.usernameInput, viewModelGetUsernameErrorGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Runs on every pass with any 0xe0 bit, using an indefinite duration and an OK action
            // wired to the view model's permission click listener; both the message and the
            // listener may be null here.
            ViewHelpers.showSnackbarResource(this.usernameInput, viewModelGetPermissionMessageJavaLangInteger, com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE, android.R.string.ok, viewModelGetPermissionClickListener);
        }
    }
    // callback impls
    @Override
    public final boolean onEditorAction2(int sourceId , TextView callbackArg_0, int callbackArg_1, KeyEvent callbackArg_2) {
        // viewModel
        PaperlessLoginViewModel viewModel = this.viewModel;
        // callbackArg_1 is the editor action id; the result of attemptLogin tells the text view
        // whether the action was handled, and it is false when there is no view model.
        boolean viewModelAttemptLoginActionGroupCallbackArg1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModelAttemptLoginActionGroupCallbackArg1 = viewModel.attemptLogin(callbackArg_1);
        }
        return viewModelAttemptLoginActionGroupCallbackArg1;
    }
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PaperlessLoginViewModel viewModel = this.viewModel;

        // Dispatches on the ids given in the constructor, and any other id does nothing; with a
        // null view model both taps are no-ops.
        switch(sourceId) {
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openServerSettings();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.attemptLogin();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; any other id returns false without changing state.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((com.selvelix.app.login.paperless.login2.PaperlessLoginViewModel) variable);
        return true;
    }
}
