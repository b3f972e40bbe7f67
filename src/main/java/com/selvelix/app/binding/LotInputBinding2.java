/*
 * Abstract binding for a lot input layout. It holds a text input, a divider and a label, all set
 * once by the constructor, plus a protected MesLot that subclasses keep for their setLot. The
 * observed field count goes straight to ViewDataBinding.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.login.lib.api.dto.MesLot;

public abstract class LotInputBinding2
        extends ViewDataBinding{


    public final TextInputEditText lotInput;

    public final View divider;

    public final TextView lotLabel;

    protected com.selvelix.login.lib.api.dto.MesLot lot;

    protected LotInputBinding2(Object bindingComponent, View root, int localFieldCount
            , TextInputEditText lotInput
            , View divider
            , TextView lotLabel
            ) {
        super(bindingComponent, root, localFieldCount);
        this.lotInput = lotInput;
        this.divider = divider;
        this.lotLabel = lotLabel;
    }

    public abstract void setLot(MesLot lot);

}
