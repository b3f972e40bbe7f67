/*
 * Declares an input field, a divider and a label plus the MesLot variable for a lot input row; a
 * subclass supplies the views through the constructor and implements setLot to bind them.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.login.lib.api.dto.MesLot;

public abstract class MesLotInputBinding2 extends ViewDataBinding {

    public final TextInputEditText inputEdit;

    public final View divider;

    public final TextView label;

    /**
     * Protected so a subclass's setLot can store the lot its bindings read.
     */
    protected MesLot lot;

    protected MesLotInputBinding2(Object _bindingComponent, View _root, int _localFieldCount,

                                  TextInputEditText inputEdit,

                                  View divider,

                                  TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;

        this.divider = divider;

        this.label = label;
    }

    public abstract void setLot(MesLot MesLot);
}
