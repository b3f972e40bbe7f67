/*
 * Declares, as an abstract data-binding base, the views of a web page screen that has an app bar,
 * a toolbar, a list, a progress bar and a web view. Each view is held in a public final field set
 * once by the constructor. A handler of type PaperlessLoginViewModel is supplied by a subclass
 * through setHandler.
 */
package com.selvelix.app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.selvelix.app.login.paperless.login2.PaperlessLoginViewModel;

public abstract class WebPageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final ImageView navIcon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Protected, so the concrete subclass's setHandler can store the handler and read it when
   * binding.
   */
  protected PaperlessLoginViewModel mHandler;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observables the subclass watches;
   * each view is stored in the field of the same name.
   */
  protected WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView titleText, View divider, CoordinatorLayout coordinator,
      ImageView startIcon, ImageView navIcon, FrameLayout container, ConstraintLayout root,
      RecyclerView list, ProgressBar progress, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.titleText = titleText;
    this.divider = divider;
    this.coordinator = coordinator;
    this.startIcon = startIcon;
    this.navIcon = navIcon;
    this.container = container;
    this.root = root;
    this.list = list;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Nullable by its annotation, so implementations must accept null as a handler.
   */
  public abstract void setHandler(@Nullable PaperlessLoginViewModel handler);
}
