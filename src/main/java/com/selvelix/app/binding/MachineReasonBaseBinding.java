/*
 * Abstract binding for a machine reason view with a status text, a separator and a reason
 * RecyclerView. The constructor keeps the views as public final fields, and a subclass implements
 * the two setters that bind a ControlMachineViewModel and a MesLocalizationResponse into the
 * protected fields.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;
import com.selvelix.login.lib.api.dto.MesLocalizationResponse;

public abstract class MachineReasonBaseBinding extends ViewDataBinding {

    /**
     * Both start as null until the matching setter stores a value.
     */
    protected ControlMachineViewModel mViewModel;
    protected MesLocalizationResponse mLocalization;

        // Views
public final android.widget.TextView statusText;
public final android.view.View separator;
public final androidx.recyclerview.widget.RecyclerView reasonList;


        protected MachineReasonBaseBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView statusText
        , android.view.View separator
        , androidx.recyclerview.widget.RecyclerView reasonList
        ) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
    this.separator = separator;
    this.reasonList = reasonList;
        }
    public abstract void setViewModel(ControlMachineViewModel ViewModel);
    public abstract void setLocalization(MesLocalizationResponse Localization);
}
