/*
 * Abstract binding for a layout made of a CoordinatorLayout container and a PDFView from the
 * barteksc PDF viewer library, both taken from a subclass constructor, plus a nullable
 * PdfViewModel; setPdfSource is abstract, which leaves storage and rebinding to the subclass.
 */
package com.selvelix.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PdfBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;
  @NonNull
  public final com.github.barteksc.pdfviewer.PDFView pdfView;
  // variables
  @Nullable
  protected com.selvelix.app.pdf.PdfViewModel mPdfSource;

  protected PdfBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    , androidx.coordinatorlayout.widget.CoordinatorLayout container
    , com.github.barteksc.pdfviewer.PDFView pdfView
    ) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.pdfView = pdfView;
  }
  public abstract void setPdfSource(@Nullable com.selvelix.app.pdf.PdfViewModel PdfSource);
}
