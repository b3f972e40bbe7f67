// Stand-in for com.github.barteksc:android-pdf-viewer (not served; the served fork needs native
// pdfium): a view that renders the first page of the loaded document with android.graphics.pdf.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;

public class PDFView extends View {
  private Uri uri;
  private Bitmap page;

  public PDFView(Context context, AttributeSet set) {
    super(context, set);
  }

  public Configurator fromUri(Uri uri) {
    return new Configurator(uri);
  }

  public Uri getLoadedUri() {
    return uri;
  }

  public void recycle() {
    uri = null;
    page = null;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    if (page != null) {
      canvas.drawBitmap(page, 0f, 0f, null);
    }
  }

  /**
   * Only the first page is rendered, at its own size from the top left, while the library shows
   * every page.
   */
  private void load(Uri uri) {
    this.uri = uri;
    try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(uri, "r");
        PdfRenderer renderer = new PdfRenderer(fd);
        PdfRenderer.Page first = renderer.openPage(0)) {
      page = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
      first.render(page, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
    } catch (Exception | LinkageError e) {
      page = null;
    }
    invalidate();
  }

  public class Configurator {
    private final Uri uri;

    Configurator(Uri uri) {
      this.uri = uri;
    }

    public void load() {
      PDFView.this.load(uri);
    }
  }
}
