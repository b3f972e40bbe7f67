/*
 * Abstract data-binding base for a layout with three lot buttons. It holds their final references
 * plus two nullable variables, a ControlMachineViewModel and a MesLot, which a concrete binding
 * sets through the two abstract setters after supplying the buttons through the constructor.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;
import com.selvelix.app.login.main.mes.control.ControlMachineViewModel;

public abstract class MesControlBinding extends ViewDataBinding {
    // views
    public final Button assignLotButton;
    public final Button replaceLotButton;
    public final Button bindLotButton;
    // variables
    @Nullable
    protected ControlMachineViewModel viewModel;
    @Nullable
    protected MesLot mesLot;

    /**
     * Buttons must be passed in this order. The first three arguments go unchanged to
     * ViewDataBinding.
     */
    protected MesControlBinding(Object bindingComponent, View root, int localFieldCount
            , Button assignLotButton
            , Button replaceLotButton
            , Button bindLotButton
                              ) {
        super(bindingComponent, root, localFieldCount);
        this.assignLotButton = assignLotButton;
        this.replaceLotButton = replaceLotButton;
        this.bindLotButton = bindLotButton;
    }

    public abstract void setViewModel(@Nullable ControlMachineViewModel ViewModel);
    public abstract void setMesLot(@Nullable MesLot MesLot);
}
