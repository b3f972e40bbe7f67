/*
 * Base for a login layout that holds a version TextView, a login Button and a PLLoginViewModel
 * field. A subclass passes the two views to the constructor and implements setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class  LoginVersionBinding extends ViewDataBinding {
    protected com.selvelix.app.login.paperless.login.PLLoginViewModel mViewModel;
    public final android.widget.TextView versionText;
    public final android.widget.Button loginButton;

    protected  LoginVersionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView versionText, android.widget.Button loginButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.versionText = versionText;
        this.loginButton = loginButton;
    }
    public abstract void setViewModel(com.selvelix.app.login.paperless.login.PLLoginViewModel ViewModel);
}
