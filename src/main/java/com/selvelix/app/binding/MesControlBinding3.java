/*
 * Base for a control layout bound to a LotProducedViewModel, holding ten views: four buttons,
 * three text views, a Material text input and two plain views. The constructor only stores the
 * views that a subclass maps, in the order given, and the subclass implements setViewModel. The
 * view fields are final, so they are fixed once construction ends.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class MesControlBinding3 extends ViewDataBinding {
    protected com.selvelix.app.login.main.mes.control.lot.LotProducedViewModel mViewModel;
    public final Button clearButton;
    public final ImageButton backspaceButton;
    public final Button confirmButton;
    public final ImageButton scanButton;
    public final TextView hintText;
    public final View separator;
    public final View divider;
    public final TextView titleText;
    public final TextView valueText;
    public final TextInputEditText inputEdit;

    /**
     * Several parameters share a type, such as two ImageButtons, three TextViews and two Views. A
     * subclass that passes them in the wrong order still compiles but binds the wrong view to the
     * wrong field.
     */
    protected  MesControlBinding3(Object _bindingComponent, View _root, int _localFieldCount, Button clearButton, ImageButton backspaceButton, Button confirmButton, ImageButton scanButton, TextView hintText, View separator, View divider, TextView titleText, TextView valueText, TextInputEditText inputEdit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
        this.backspaceButton = backspaceButton;
        this.confirmButton = confirmButton;
        this.scanButton = scanButton;
        this.hintText = hintText;
        this.separator = separator;
        this.divider = divider;
        this.titleText = titleText;
        this.valueText = valueText;
        this.inputEdit = inputEdit;
    }
    public abstract void setViewModel(com.selvelix.app.login.main.mes.control.lot.LotProducedViewModel ViewModel);
}
