/*
 * Stores a supplied PdfViewModel in the activity's viewModel field.
 */
package com.selvelix.app.pdf;

public final class PdfActivity_MembersInjector {
  public static void injectPresenter(PdfActivity instance, PdfViewModel presenter) {
    instance.viewModel = presenter;
  }
}
