/*
 * Feeds a PDFView the Uri held in a PdfViewModel's file LiveData. setPdfSource sets bit 0x2, a new
 * LiveData value sets 0x1 through onFieldChange, and invalidateAll sets 0x4; each schedules
 * executeBindings, which re-observes the LiveData and calls loadPdf with its current value, or
 * null when no source or value exists.
 */
package com.selvelix.app.binding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.github.barteksc.pdfviewer.PDFView;
import com.selvelix.app.BR;
import com.selvelix.app.login.webview.PdfViewBindingsKt;
import com.selvelix.app.pdf.PdfViewModel;

public class PdfViewBinding extends PdfBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: the CoordinatorLayout root at slot 0 and the PDFView at slot 1 are found
        // through binding tags.
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public PdfViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PdfViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CoordinatorLayout) bindings[0]
            , (PDFView) bindings[1]
            );
        this.container.setTag(null);
        this.pdfView.setTag(null);
        setRootTag(root);
        // run bindings
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The constructor's call leaves only 0x4, inside the 0x7 mask, so the first pass
            // always calls loadPdf even with no source set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUri((androidx.lifecycle.MutableLiveData<Uri>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUri(androidx.lifecycle.MutableLiveData<Uri> fileUri, int fieldId) {
        // A LiveData change reports BR._all, marking 0x1 and asking for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PdfViewModel vm = mPdfSource;
        Uri vmUri = null;
        LiveData<android.net.Uri> vmFileUri = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.uri
                    vmFileUri = vm.getFileUri();
                }
                // LiveData is observed only once a lifecycle owner has been given to this binding;
                // until then, later Uri changes do not set 0x1.
                updateLiveDataRegistration(0, vmFileUri);


                if (vmFileUri != null) {
                    // read vm.uri.getValue()
                    vmUri = vmFileUri.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // Every dirty pass reloads, so a rebind caused only by setPdfSource passes the new
            // source's current Uri, possibly null.
            PdfViewBindingsKt.loadPdf(this.pdfView, vmUri);
        }
    }

    @Override
    public void setPdfSource(PdfViewModel PdfSource) {
        this.mPdfSource = PdfSource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.pdfSource);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id but BR.pdfSource returns false without touching the binding.
        if (BR.pdfSource != variableId) {
            return false;
        }
        setPdfSource((com.selvelix.app.pdf.PdfViewModel) variable);
        return true;
    }
}
