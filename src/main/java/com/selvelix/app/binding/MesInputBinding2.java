/*
 * Base for a text input layout with a title, a list and a divider, bound to four variables: a
 * ControlMachineViewModel, a MesLocalizationResponse, a placeholder string and an error string.
 * Each variable has a protected field here and an abstract setter. The subclass's setter decides
 * how a new value reaches the views.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MesInputBinding2 extends ViewDataBinding {
    protected com.selvelix.app.login.main.mes.control.ControlMachineViewModel mViewModel;
    protected com.selvelix.login.lib.api.dto.MesLocalizationResponse mLocalization;
    protected java.lang.String mPlaceholder;
    protected java.lang.String mErrorText;
    public final com.google.android.material.textfield.TextInputEditText inputEdit;
    public final com.google.android.material.textfield.TextInputLayout inputLayout;
    public final android.widget.TextView titleView;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final View divider;

    /**
     * The views are stored as given, and the four variable fields stay null until their setters
     * run.
     */
    protected  MesInputBinding2(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.textfield.TextInputEditText inputEdit, com.google.android.material.textfield.TextInputLayout inputLayout, android.widget.TextView titleView, androidx.recyclerview.widget.RecyclerView itemList, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.titleView = titleView;
        this.itemList = itemList;
        this.divider = divider;
    }
    public abstract void setViewModel(com.selvelix.app.login.main.mes.control.ControlMachineViewModel ViewModel);
    public abstract void setLocalization(com.selvelix.login.lib.api.dto.MesLocalizationResponse Localization);
    public abstract void setPlaceholder(java.lang.String Placeholder);
    public abstract void setErrorText(java.lang.String ErrorText);
}
