/*
 * Loads a PDF from a URI into a PDFView. A null URI recycles the view, and load errors are logged,
 * not thrown.
 */
package com.selvelix.app.login.webview

import android.net.Uri
import com.github.barteksc.pdfviewer.PDFView
import com.belritec.util.EcLog

fun PDFView.loadPdf(uri: Uri?) {
    if (uri == null) {
        recycle()
        return
    }
    try {
        fromUri(uri).load()
    } catch (e: Exception) {
        val message = "Error on load PDF: $uri"
        EcLog.error(message, e)
    }
}
