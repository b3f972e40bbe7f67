/*
 * Declares the button, module list and title views plus the ModuleListViewModel variable for a
 * module list screen; a subclass passes the views into the constructor and implements
 * setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.app.login.main.ModuleListViewModel;

public abstract class MainBaseBinding extends ViewDataBinding {

    public final Button actionButton;
    
    public final RecyclerView moduleList;
    
    public final TextView titleText;

    /**
     * Protected so a subclass's setViewModel can store the model its bindings and click handling
     * read.
     */
    protected ModuleListViewModel viewModel;

    protected MainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton,
        RecyclerView moduleList,
        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.moduleList = moduleList;
        this.titleText = titleText;
    }

    public abstract void setViewModel(ModuleListViewModel viewModel);

}
