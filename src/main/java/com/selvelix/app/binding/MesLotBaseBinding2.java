/*
 * Declares the id and name text views and the MesLot variable for a lot row; a subclass passes the
 * views in and implements setLot to store the lot and rebind.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;

public abstract class MesLotBaseBinding2 extends ViewDataBinding {

    public final TextView idText;

    public final TextView nameText;

    protected MesLot lot;

    protected MesLotBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,

                                 TextView idText,

                                 TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.idText = idText;

        this.nameText = nameText;
    }

    public abstract void setLot(MesLot MesLot);
}
