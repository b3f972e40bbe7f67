/*
 * Abstract binding for a screen layout that holds a button, a ConstraintLayout container, a title
 * TextView, a SwipeRefreshLayout, a NestedScrollView and a footer view, all received from a
 * subclass constructor, plus a nullable ControlMachineViewModel. setControl is abstract, so
 * storing the view model and triggering rebinds are left to the subclass.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MesMainBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.Button button;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;
  @NonNull
  public final android.view.View footer;
  // variables
  @Nullable
  protected com.selvelix.app.login.main.mes.control.ControlMachineViewModel mControl;

  protected MesMainBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , android.widget.Button button
    , androidx.constraintlayout.widget.ConstraintLayout container
    , android.widget.TextView titleText
    , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    , androidx.core.widget.NestedScrollView scrollView
    , android.view.View footer
    ) {
    // Each view is stored once here as a final public field, so callers reach it without a lookup;
    // localFieldCount is passed straight to the base binding.
    super(bindingComponent, root, localFieldCount);
    this.button = button;
    this.container = container;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.scrollView = scrollView;
    this.footer = footer;
  }
  public abstract void setControl(@Nullable com.selvelix.app.login.main.mes.control.ControlMachineViewModel Control);
}
