/*
 * Abstract data-binding base for a lot row layout. It keeps an action button and two text views as
 * final references, plus nullable LotInfoViewModel and MesLot variables that a concrete binding
 * sets through the two abstract setters.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;
import com.selvelix.app.login.main.mes.control.lot2.LotInfoViewModel;

public abstract class MesLotBinding2 extends ViewDataBinding {
    // views
    public final Button actionButton;
    public final TextView labelView;
    public final TextView valueView;
    // variables
    @Nullable
    protected LotInfoViewModel viewModel;
    @Nullable
    protected MesLot mesLot;

    /**
     * Views are assigned in parameter order: action button, label, value. The first three
     * arguments go unchanged to ViewDataBinding.
     */
    protected MesLotBinding2(Object bindingComponent, View root, int localFieldCount
            , Button actionButton
            , TextView labelView
            , TextView valueView
                               ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.labelView = labelView;
        this.valueView = valueView;
    }

    public abstract void setViewModel(@Nullable LotInfoViewModel ViewModel);
    public abstract void setMesLot(@Nullable MesLot MesLot);
}
