package com.belritec.support;

/**
 * Layout ids of the support library's own layouts.
 */
public final class LayoutResources {
  public static final int dialog_loading = R.layout.dialog_loading;

  private LayoutResources() {
  }
}
