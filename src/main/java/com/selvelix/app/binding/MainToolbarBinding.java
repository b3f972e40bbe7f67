/*
 * Abstract data-binding base exposing a layout's app bar, title text, coordinator, floating action
 * button and toolbar as public final fields, plus a protected MediaListDataBinder slot that
 * concrete subclasses fill through setViewModel.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvelix.app.mediaserver.main.MediaListDataBinder;

public abstract class MainToolbarBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final TextView titleText;

  public final CoordinatorLayout coordinator;

  public final FloatingActionButton fab;

  public final Toolbar toolbar;

  /**
   * Starts null; only a subclass's setViewModel assigns it.
   */
  protected MediaListDataBinder mViewModel;

  protected MainToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleText, CoordinatorLayout coordinator,
      FloatingActionButton fab, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.coordinator = coordinator;
    this.fab = fab;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(MediaListDataBinder viewModel);
}
