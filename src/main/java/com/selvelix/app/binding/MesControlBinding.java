package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;

/**
 * Base for a three-button control binding. ControlMachineViewModel and MesLot are both nullable
 * and are set through separate abstract setters.
 */
public abstract class MesControlBinding extends ViewDataBinding {
    // views
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    // variables
    @Nullable
    protected ControlMachineViewModel viewModel;
    @Nullable
    protected MesLot mesLot;

    protected MesControlBinding(Object bindingComponent, View root, int localFieldCount
            , Button firstButton
            , Button secondButton
            , Button thirdButton
                              ) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    public abstract void setViewModel(@Nullable ControlMachineViewModel ViewModel);
    public abstract void setMesLot(@Nullable MesLot MesLot);
}
