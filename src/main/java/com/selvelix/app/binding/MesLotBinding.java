/*
 * Abstract binding that shows one MesLot in two text views, a lot number and a lot status. The
 * constructor stores both views, and a concrete subclass stores the lot through setMesLot.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.login.lib.api.dto.MesLot;

public abstract class MesLotBinding extends ViewDataBinding {
    @NonNull
    public final TextView lotNumberText;
    @NonNull
    public final TextView lotStatusText;
    /**
     * Null until the implementation of setMesLot stores a lot.
     */
    @Bindable
    protected MesLot mMesLot;

    protected MesLotBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView lotNumberText, TextView lotStatusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lotNumberText = lotNumberText;
        this.lotStatusText = lotStatusText;
    }

    public abstract void setMesLot(@Nullable MesLot mesLot);
}
