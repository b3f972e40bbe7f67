/*
 * Abstract data-binding base that exposes a dialog layout's views as public final fields: two
 * buttons, two image buttons, three text views, two plain views and a text input. It also holds a
 * protected WastedLotViewModel slot, and a concrete subclass must implement setViewModel to fill
 * that slot.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.selvelix.app.login.main.mes.control.lot.WastedLotViewModel;

public abstract class LoginFormBinding5 extends ViewDataBinding {
  public final Button cancelButton;

  public final ImageButton decrementButton;

  public final Button confirmButton;

  public final ImageButton incrementButton;

  public final TextView quantityText;

  public final View dividerView;

  public final View spacerView;

  public final TextView titleText;

  public final TextView messageText;

  public final TextInputEditText quantityInput;

  /**
   * Left protected so subclass code can read and replace it; nothing in this base assigns it, so
   * it stays null until a subclass sets it.
   */
  protected WastedLotViewModel mViewModel;

  protected LoginFormBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, ImageButton decrementButton, Button confirmButton,
      ImageButton incrementButton, TextView quantityText, View dividerView, View spacerView,
      TextView titleText, TextView messageText, TextInputEditText quantityInput) {
    // The local field count tells ViewDataBinding how many observable slots the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.decrementButton = decrementButton;
    this.confirmButton = confirmButton;
    this.incrementButton = incrementButton;
    this.quantityText = quantityText;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
    this.titleText = titleText;
    this.messageText = messageText;
    this.quantityInput = quantityInput;
  }

  public abstract void setViewModel(WastedLotViewModel viewModel);
}
