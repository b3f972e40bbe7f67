/*
 * Concrete binding for the login form. It pushes view-model state into the title, subtitle, three
 * input fields and a snackbar, and it pushes field edits back into the model. Observable fields
 * are registered by index. A change to one sets a bit in dirtyFlags and requests a rebind, and
 * executeBindings then reruns only the blocks whose masks match those bits. The click and
 * editor-action listeners are built once in the constructor and call back into onViewClicked and
 * onEditorAction2 with fixed ids. Each of these callbacks reads the current model when the event
 * fires, so swapping the model needs no new listeners.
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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.BR;
import com.selvelix.app.R;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.callback.listener.EditorActionListener;
import com.selvelix.app.login.login.LoginViewModel;
import com.selvelix.app.login.webview.AutoCompleteBindingsKt;
import com.selvelix.app.login.webview.ViewHelpers;
import com.belritec.support.binding.TextViewBindings;

import java.util.List;

public class LoginBinding2 extends LoginFormBinding6 implements ClickListener.ClickCallback, EditorActionListener.EditorActionCallback {
    
    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 7 of the binding array is the view found by R.id.layout_input_fields. The other slots
     * are filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_input_fields, 7);
    }
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener loginClickListener;
    private final View.OnClickListener signUpClickListener;
    private final TextView.OnEditorActionListener editorActionListener;
    /**
     * View-to-model half of the user-name field's two-way binding. Each text change is written
     * through setSearchQuery, and edits made while no model is set are dropped.
     */
    private androidx.databinding.InverseBindingListener accountWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.searchQuery
            String username = TextViewBindingAdapter.getTextString(userNameInput);
            LoginViewModel viewModel = LoginBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.setSearchQuery(username);
            }
        }
    };
    /**
     * Same pattern for the password field, which writes through setPassword.
     */
    private androidx.databinding.InverseBindingListener passwordWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.password
            String password = TextViewBindingAdapter.getTextString(passwordInput);
            LoginViewModel viewModel = LoginBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.setPassword(password);
            }
        }
    };
    /**
     * Same pattern for emailInput, which writes through setEmail.
     */
    private androidx.databinding.InverseBindingListener serverWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of: viewModel.email
            String server = TextViewBindingAdapter.getTextString(emailInput);
            LoginViewModel viewModel = LoginBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.setEmail(server);
            }
        }
    };
    
    // Dirty flags
    private long dirtyFlags = -1;
    
    public LoginBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 8 views, slots 0 to 7, which the private constructor then
        // casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    
    /**
     * Every onChange helper reacts only to BR._all, the id an ObservableField or ObservableBoolean
     * reports when its value is set. It ORs its own bit under the lock and returns true so a
     * rebind is scheduled. Any other id returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelGeneralErrorId(ObservableField<Integer> changed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x10 reruns only the suggestion block, masks 0xd0.
     */
    private boolean onChangeViewModelEmailSuggestions(ObservableField<List<String>> changed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Bit 0x4 drives the title text, the subtitle visibility and the derived version bits.
     */
    private boolean onChangeViewModelDemoFlag(ObservableBoolean changed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelPasswordErrorId(ObservableField<Integer> changed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelPermissionRationaleId(ObservableField<Integer> changed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }
    
    private boolean onChangeViewModelUsernameErrorId(ObservableField<Integer> changed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Each block reads the model only when its mask matches a dirty bit. The three plain string
     * getters are reread only on a model change or a full invalidation, because they are not
     * observable.
     */
    @Override
    protected void executeBindings() {
        long dirty;
        // The flags are copied and cleared in one locked step. A change that arrives during this
        // pass therefore sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> viewModelItems = null;
        com.selvelix.app.login.login.LoginViewModel viewModel = this.viewModel;
        java.lang.String viewModelUsername = null;
        boolean viewModelDemoFlagGet = false;
        android.view.View.OnClickListener viewModelDemoClickListener = null;
        java.lang.String viewModelServer = null;
        int viewModelDemoFlagViewVISIBLEViewGONE = 0;
        java.util.List<java.lang.String> viewModelItemsGet = null;
        ObservableField<java.lang.Integer> viewModelPermissionRationaleId = null;
        ObservableField<java.lang.Integer> viewModelPasswordErrorId = null;
        ObservableField<java.lang.Integer> viewModelGeneralErrorId = null;
        java.lang.Integer viewModelPermissionRationaleIdGet = null;
        java.lang.Integer viewModelPasswordErrorIdGet = null;
        java.lang.Integer viewModelGeneralErrorIdGet = null;
        java.lang.String viewModelPassword = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelUsernameErrorId = null;
        androidx.databinding.ObservableBoolean viewModelDemoFlag = null;
        java.lang.String viewModelVersionName = null;
        java.lang.String viewModelVersionNameJavaLangObjectNullAppVersionDemo = null;
        java.lang.Integer viewModelUsernameErrorIdGet = null;
        java.lang.String demoVersionAppVersion = null;
        java.lang.String appVersion = null;

        // 0xff covers every observable, model and invalidation bit. The version-string block
        // further down depends only on the derived bits set inside this one.
        if ((dirty & 0xffL) != 0) {


            // 0xc0 means a new model or a full invalidation.
            if ((dirty & 0xc0L) != 0) {
                if (viewModel != null) {
                    // read viewModel.searchQuery
                    viewModelUsername = viewModel.getSearchQuery();
                    // read viewModel.email
                    viewModelServer = viewModel.getEmail();
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
            }
            if ((dirty & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.demoClickListener
                        viewModelDemoClickListener = viewModel.getDemoClickListener();
                        // read viewModel.permissionRationaleId
                        viewModelPermissionRationaleId = viewModel.getPermissionRationaleId();
                    }

                    // Index 5 must match case 5 in onFieldChange and bit 0x20. A null model passes
                    // null here, which drops the listener left on the previous model's field.
                    updateRegistration(5, viewModelPermissionRationaleId);


                if (viewModelPermissionRationaleId != null) {
                    // read viewModel.permissionRationaleId.get()
                    viewModelPermissionRationaleIdGet = viewModelPermissionRationaleId.get();
                }
            }
            if ((dirty & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordErrorId
                        viewModelPasswordErrorId = viewModel.getPasswordErrorId();
                    }

                    // Index 0 pairs with bit 0x1.
                    updateRegistration(0, viewModelPasswordErrorId);


                if (viewModelPasswordErrorId != null) {
                    // read viewModel.passwordErrorId.get()
                    viewModelPasswordErrorIdGet = viewModelPasswordErrorId.get();
                }
            }
            if ((dirty & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.generalErrorId
                        viewModelGeneralErrorId = viewModel.getGeneralErrorId();
                    }

                    // Index 1 pairs with bit 0x2.
                    updateRegistration(1, viewModelGeneralErrorId);


                if (viewModelGeneralErrorId != null) {
                    // read viewModel.generalErrorId.get()
                    viewModelGeneralErrorIdGet = viewModelGeneralErrorId.get();
                }
            }
            if ((dirty & 0xc4L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.demoFlag
                        viewModelDemoFlag = viewModel.getServerEnabled();
                    }

                    // Index 2 pairs with bit 0x4.
                    updateRegistration(2, viewModelDemoFlag);


                if (viewModelDemoFlag != null) {
                    // read viewModel.demoFlag.get()
                    viewModelDemoFlagGet = viewModelDemoFlag.get();
                }
            // With the flag true, bits 0x200 and 0x800 are added and only the plain version string
            // is built below. With it false, bits 0x100 and 0x400 are added and only the " - Demo"
            // string is built. A missing model reads as false.
            if((dirty & 0xc4L) != 0) {
                if(viewModelDemoFlagGet) {
                        dirty |= 0x200L;
                        dirty |= 0x800L;
                } else {
                        dirty |= 0x100L;
                        dirty |= 0x400L;
                }
            }
                // The flag also shows subtitleText when true and hides it with GONE when false.
                if((dirty & 0xc4L) != 0) {
                        // read viewModel.demoFlag.get() ? View.VISIBLE : View.GONE
                        viewModelDemoFlagViewVISIBLEViewGONE = (viewModelDemoFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            }
            if ((dirty & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.usernameErrorId
                        viewModelUsernameErrorId = viewModel.getUsernameErrorId();
                    }

                    // Index 3 pairs with bit 0x8.
                    updateRegistration(3, viewModelUsernameErrorId);


                if (viewModelUsernameErrorId != null) {
                    // read viewModel.usernameErrorId.get()
                    viewModelUsernameErrorIdGet = viewModelUsernameErrorId.get();
                }
            }
            if ((dirty & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailSuggestions
                        viewModelItems = viewModel.getEmailSuggestions();
                    }
                    // Index 4 pairs with bit 0x10.
                    updateRegistration(4, viewModelItems);


                if (viewModelItems != null) {
                    // read viewModel.emailSuggestions.get()
                    viewModelItemsGet = viewModelItems.get();
                }
            }
        }
        // Reached only after the demo-flag branch has set a derived bit, so versionName is reread
        // only when the flag group was dirty.
        if ((dirty & 0x300L) != 0) {


                if (viewModel != null) {
                    // read viewModel.versionName
                    viewModelVersionName = viewModel.getVersionName();
                }


            if ((dirty & 0x200L) != 0) {

                    // Formats versionName into R.string.app_version using the title view's
                    // resources.
                    appVersion = titleText.getResources().getString(R.string.app_version, viewModelVersionName);
            }
            if ((dirty & 0x100L) != 0) {

                    // read viewModel.versionName + " - Demo"
                    viewModelVersionNameJavaLangObjectNullAppVersionDemo = (viewModelVersionName) + (" - Demo");
                    demoVersionAppVersion = titleText.getResources().getString(R.string.app_version, viewModelVersionNameJavaLangObjectNullAppVersionDemo);
            }
        }

        // The choice matches whichever string was built above. For example, a flag of false
        // selects demoVersionAppVersion, the only one computed on that path.
        String appVerOrDemo = null;
        if((dirty & 0xc4L) != 0) {
                appVerOrDemo = (viewModelDemoFlagGet) ? appVersion : demoVersionAppVersion;
        }
        if ((dirty & 0xc4L) != 0) {

                TextViewBindingAdapter.setText(this.titleText, appVerOrDemo);
                this.subtitleText.setVisibility(viewModelDemoFlagViewVISIBLEViewGONE);
        }
        // Listeners and text watchers are installed only on a full invalidation.
        if ((dirty & 0x80L) != 0) {

                this.subtitleText.setOnClickListener(this.signUpClickListener);
                this.loginButton.setOnClickListener(this.loginClickListener);
                TextViewBindingAdapter.setTextWatcher(this.userNameInput, null, null, null, accountWatcher);
                this.passwordInput.setOnEditorActionListener(this.editorActionListener);
                TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordWatcher);
                TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, serverWatcher);
        }
        // Model-to-view half of the two-way bindings. TextViewBindingAdapter.setText skips text
        // that is unchanged, so the write does not echo back through the watchers as a new edit.
        if ((dirty & 0xc0L) != 0) {

                TextViewBindingAdapter.setText(this.userNameInput, viewModelUsername);
                TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
                TextViewBindingAdapter.setText(this.emailInput, viewModelServer);
        }
        if ((dirty & 0xc2L) != 0) {

                // The general error id is shown as the error on the user-name field.
                TextViewBindings.setErrorRes(this.userNameInput, viewModelGeneralErrorIdGet);
        }
        // The password error id is shown on the password field.
        if ((dirty & 0xc1L) != 0) {

                TextViewBindings.setErrorRes(this.passwordInput, viewModelPasswordErrorIdGet);
        }
        if ((dirty & 0xd0L) != 0) {

                // Suggestion lists for emailInput change with bit 0x10, a new model or a full
                // invalidation.
                AutoCompleteBindingsKt.setSuggestions(this.emailInput, viewModelItemsGet);
        }
        if ((dirty & 0xc8L) != 0) {

                // usernameErrorId is shown as the error on emailInput.
                TextViewBindings.setErrorRes(this.emailInput, viewModelUsernameErrorIdGet);
        }
        // Runs on a rationale change, a new model or a full invalidation. It passes the rationale
        // id, an indefinite duration, the platform OK label and the model's demo click listener as
        // the action.
        if ((dirty & 0xe0L) != 0) {

                ViewHelpers.showSnackbarResource(
                    this.emailInput,
                    viewModelPermissionRationaleIdGet,
                    Snackbar.LENGTH_INDEFINITE,
                    android.R.string.ok,
                    viewModelDemoClickListener);
        }
    }
    /**
     * Only BR.viewModel belongs to this layout, and any other id returns false. A value of the
     * wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    
    /**
     * Any set bit, derived or not, counts as pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    /**
     * Replaces the flags rather than ORing into them. Every mask includes 0x80, so the next pass
     * reruns every block and reinstalls the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    
    /**
     * The localFieldId is the index given to updateRegistration. Unknown indexes return false, so
     * no rebind is scheduled for them.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPasswordErrorId((ObservableField<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelGeneralErrorId((ObservableField<java.lang.Integer>) object, fieldId);
            case 2:
                return onChangeViewModelDemoFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3:
                return onChangeViewModelUsernameErrorId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4:
                return onChangeViewModelEmailSuggestions((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 5:
                return onChangeViewModelPermissionRationaleId((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    
    /**
     * Reached from the EditorActionListener built with variant 1 for passwordInput, and the
     * variant is not checked. It returns attemptLogin's result, or false with no model, which
     * leaves the action unconsumed.
     */
    @Override
    public final boolean onEditorAction2(int variant, android.widget.TextView textView, int action, KeyEvent event) {
        LoginViewModel viewModel = this.viewModel;
        return viewModel != null && viewModel.attemptLogin(action);
    }
    
    /**
     * Id 2 comes from loginButton's listener and id 3 from subtitleText's. Other ids do nothing,
     * and every case skips the call while no model is set.
     */
    @Override
    public final void onViewClicked(int sourceId, View view) {
        switch (sourceId) {
            case 2: {
                com.selvelix.app.login.login.LoginViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.attemptLoginDefault();
                }
                    break;
            }
            case 3: {
                com.selvelix.app.login.login.LoginViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.openSignUp();
                }
                    break;
            }
        }
    }
    
    /**
     * Bit 0x40 reruns every block whose mask includes it, all the 0xc0-based masks, so the new
     * model is read and each observable registration moves over to it.
     */
    @Override
    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


    /**
     * Casts each mapped slot to its view type for the parent constructor, and declares 6
     * observable slots, indexes 0 to 5.
     */
    private LoginBinding2(DataBindingComponent bindingComponent, View root, Object[] bindingMap) {
        super(bindingComponent, root, 6
                , (TextView) bindingMap[6]
                , (TextView) bindingMap[5]
                , (Button) bindingMap[4]
                , (AutoCompleteTextView) bindingMap[1]
                , (TextInputEditText) bindingMap[3]
                , (AutoCompleteTextView) bindingMap[2]
                , (LinearLayout) bindingMap[7]
        );
        // Clears the binding tags the layout used to locate these views.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.loginButton.setTag(null);
        this.userNameInput.setTag(null);
        this.passwordInput.setTag(null);
        this.emailInput.setTag(null);
        // Slot 0 is the root ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindingMap[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding, so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        this.loginClickListener = new ClickListener(this, 2);
        this.signUpClickListener = new ClickListener(this, 3);
        this.editorActionListener = new EditorActionListener(this, 1);
        // Queues the first full pass, which installs the watchers and listeners.
        invalidateAll();
    }
}
