/*
 * Binds the version text and the login button to a PLLoginViewModel. The version line is built
 * from a format string resource and the model's version name whenever a model is set or the
 * binding is fully invalidated. The button's listener is attached only on the full pass and calls
 * continueLogin on whatever model is present at click time. Bit 0x1 marks a new model and 0x2
 * marks full invalidation.
 */
package com.selvelix.app.binding;

import android.view.View;

import com.selvelix.app.BR;

public class LoginVersionBindingImpl extends LoginVersionBinding implements com.selvelix.app.callback.listener.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no id lookups: mapBindings fills all three slots from the layout, with the
        // root layout at slot 0.
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback;

    public LoginVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LoginVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable local fields, so onFieldChange has nothing to route and always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.versionText.setTag(null);
        this.loginButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new com.selvelix.app.callback.listener.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.selvelix.app.login.paperless.login.PLLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.selvelix.app.login.paperless.login.PLLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only 0x1 is set; because the listener step checks 0x2, the button keeps its listener
            // across model changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are reset inside the lock, so changes made during the update are kept for
            // the next pass.
            mDirtyFlags = 0;
        }
        com.selvelix.app.login.paperless.login.PLLoginViewModel viewModel = mViewModel;
        java.lang.String javaLangStringVersionText1 = null;
        java.lang.String viewModelVersionName = null;

        // Either bit passes 0x3, so a new model or a full pass rebuilds the text; with no model,
        // the version name is passed to the format as null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.versionName
                    viewModelVersionName = viewModel.getVersionName();
                }


                // read versionText.getResources().getString(com.selvelix.app.StringResources.app_version, viewModel.versionName)
                javaLangStringVersionText1 = versionText.getResources().getString(com.selvelix.app.StringResources.app_version, viewModelVersionName);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, javaLangStringVersionText1);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // There is a single listener with source id 1, so onViewClicked does not check
            // sourceId.
            this.loginButton.setOnClickListener(mCallback);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, android.view.View view) {
        // localize variables for thread safety
        com.selvelix.app.login.paperless.login.PLLoginViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no model the click does nothing.
        if (viewModelJavaLangObjectNull) {

            viewModel.continueLogin();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
