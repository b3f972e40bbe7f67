package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.login.lib.api.dto.MesLot;

/**
 * Base for lot entry bindings. The constructor maps InputLot to mLotInput, SeparatorForOR to
 * mSeparator and TitleForOR to mTitle.
 */
public abstract class MesLotInputBaseBinding extends ViewDataBinding {

    // variables
    protected MesLot mLot;

    // views
    public final TextInputEditText mLotInput;
    public final View mSeparator;
    public final TextView mTitle;

    /**
     * This constructor will be called by sub-classes.
     */
    protected MesLotInputBaseBinding(Object _bindingComponent, View _root,
          int _localFieldCount,
          TextInputEditText InputLot,
          View SeparatorForOR,
          TextView TitleForOR) {
        super(_bindingComponent, _root, _localFieldCount
            );
        this.mLotInput = InputLot;
        this.mSeparator = SeparatorForOR;
        this.mTitle = TitleForOR;
    }

    public abstract void setLot(MesLot Lot);
}
