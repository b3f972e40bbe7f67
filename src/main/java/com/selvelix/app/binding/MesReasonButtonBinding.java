/*
 * Binds a single reason button. Its text is the translation of a MesReasonKeyLocale. Its
 * background and text color switch between a pink style and a dark-gray style, depending on
 * whether the reason locale matches that key against the view model's current reason text. Tapping
 * the button passes the key to the view model's setReasonKey. Each of the three setters, the
 * observable reason text and invalidateAll owns one bit of mDirtyFlags; executeBindings reads and
 * clears those bits, then adds temporary bits that choose which style resources to load.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selvelix.app.BR;
import com.selvelix.app.R;

public class MesReasonButtonBinding extends ReasonBinding implements com.selvelix.app.callback.listener.ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id; the only bound view is the root Button.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.Button mboundView0;
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MesReasonButtonBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot, 0, holds the root Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MesReasonButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of one matches the one observable slot, the view model's reason
        // text.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.Button) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new com.selvelix.app.callback.listener.ClickListener(this, 1);
        // base class data binding
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 is the full-refresh bit and the only one that reattaches the click
                // listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setLotControl((com.selvelix.app.login.main.mes.control.ControlMachineViewModel) variable);
        }
        else if (BR.reasonKeyLocale == variableId) {
            setReasonKeyLocale((com.selvelix.login.lib.api.dto.MesReasonKeyLocale) variable);
        }
        else if (BR.reasonLocale == variableId) {
            setReasonLocale((com.selvelix.login.lib.api.dto.MesReasonLocale) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLotControl(@Nullable com.selvelix.app.login.main.mes.control.ControlMachineViewModel LotControl) {
        this.mControl = LotControl;
        synchronized(this) {
            // 0x2 marks a new view model, which changes which reason-text field is observed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setReasonKeyLocale(@Nullable com.selvelix.login.lib.api.dto.MesReasonKeyLocale ReasonKeyLocale) {
        this.mReasonKeyLocale = ReasonKeyLocale;
        synchronized(this) {
            // 0x4 marks a new key, which affects both the button text and the match test.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.reasonKeyLocale);
        super.requestRebind();
    }
    @Override
    public void setReasonLocale(@Nullable com.selvelix.login.lib.api.dto.MesReasonLocale ReasonLocale) {
        this.mReasonLocale = ReasonLocale;
        synchronized(this) {
            // 0x8 marks a new reason locale, which affects only the match test and so only the
            // style.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.reasonLocale);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReasonText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReasonText(androidx.databinding.ObservableField<java.lang.String> ReasonText, int fieldId) {
        // Only a BR._all notification from the reason text sets bit 0x1; other ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.selvelix.app.login.main.mes.control.ControlMachineViewModel viewModel = mControl;
        // reasonKeyLocale
        com.selvelix.login.lib.api.dto.MesReasonKeyLocale reasonKeyLocale = this.mReasonKeyLocale;



        // viewModel and reasonKeyLocale are read at tap time. With no view model the tap does
        // nothing, while a null key is still passed on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setReasonKey(reasonKeyLocale);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets a setter that runs during binding
            // leave new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String reasonText = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelReasonText = null;
        boolean reasonLocaleIsSameReasonReasonKeyLocaleReasonText = false;
        com.selvelix.app.login.main.mes.control.ControlMachineViewModel viewModel = null;
        com.selvelix.login.lib.api.dto.MesReasonKeyLocale reasonKeyLocale = null;
        com.selvelix.login.lib.api.dto.MesReasonLocale reasonLocale = null;
        int buttonDarkGrayEdge = 0;
        int selectorPinkEdgeButtonRounded = 0;
        int buttonPinkEdge = 0;
        int selectorDarkGrayEdgeButtonRounded = 0;
        int reasonLocaleIsSameReasonReasonKeyLocaleReasonTextButton_pink_edgeButton_dark_gray_edge = 0;
        int reasonLocaleIsSameReasonReasonKeyLocaleReasonTextSelector_pink_edge_button_roundedSelector_dark_gray_edge_button_rounded = 0;

        // value assignments
        viewModel = mControl;
        reasonKeyLocale = this.mReasonKeyLocale;
        reasonLocale = this.mReasonLocale;

        // 0x1f is all five input bits. Any change re-evaluates the match, because the match
        // depends on the view model's text, the key and the locale together.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read viewModel.reasonText
                viewModelReasonText = (viewModel != null ? viewModel.getReasonLiveData() : null);
                // A null view model registers null, which detaches the listener from the previous
                // view model's text.
                updateRegistration(0, viewModelReasonText);
            // read viewModel.reasonText.get()
            reasonText = (viewModelReasonText != null ? viewModelReasonText.get() : null);
            // read reasonLocale.isSameReason(reasonKeyLocale, reasonText)
            reasonLocaleIsSameReasonReasonKeyLocaleReasonText = (reasonLocale != null ? reasonLocale.isSameReason(reasonKeyLocale,reasonText) : false);
            if((dirtyFlags & 0x1fL) != 0) {
                // The extra bits exist only in the local copy: 0x40 and 0x100 request the pink
                // color and selector, and 0x20 and 0x80 request the dark-gray ones, so only the
                // resource pair that will be used gets loaded.
                if(reasonLocaleIsSameReasonReasonKeyLocaleReasonText) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0x20L) != 0) {
            buttonDarkGrayEdge = R.color.button_dark_gray_edge;
        }
        if ((dirtyFlags & 0x100L) != 0) {
            selectorPinkEdgeButtonRounded = R.drawable.selector_pink_edge_button_rounded;
        }
        if ((dirtyFlags & 0x40L) != 0) {
            buttonPinkEdge = R.color.button_pink_edge;
        }
        if ((dirtyFlags & 0x80L) != 0) {
            selectorDarkGrayEdgeButtonRounded = R.drawable.selector_dark_gray_edge_button_rounded;
        }

        if ((dirtyFlags & 0x1fL) != 0) {
            // read reasonLocale.isSameReason(reasonKeyLocale, reasonText) ? @color/button_pink_edge : @color/button_dark_gray_edge
            reasonLocaleIsSameReasonReasonKeyLocaleReasonTextButton_pink_edgeButton_dark_gray_edge = ((reasonLocaleIsSameReasonReasonKeyLocaleReasonText) ? (buttonPinkEdge) : (buttonDarkGrayEdge));
            // read reasonLocale.isSameReason(reasonKeyLocale, reasonText) ? @drawable/selector_pink_edge_button_rounded : @drawable/selector_dark_gray_edge_button_rounded
            reasonLocaleIsSameReasonReasonKeyLocaleReasonTextSelector_pink_edge_button_roundedSelector_dark_gray_edge_button_rounded = ((reasonLocaleIsSameReasonReasonKeyLocaleReasonText) ? (selectorPinkEdgeButtonRounded) : (selectorDarkGrayEdgeButtonRounded));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener object is fixed after construction, so it is set only on a full
            // refresh.
            this.mboundView0.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // 0x14 means the key changed or a full refresh ran; for example, a reason-text change
            // alone (0x1) leaves the button text untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, com.selvelix.app.login.webview.MesStatusBindingsKt.getReasonTranslation(reasonKeyLocale));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // setBackgroundResource takes the drawable id and setTextColorRes takes the color id;
            // both run every time the match is recalculated.
            this.mboundView0.setBackgroundResource(reasonLocaleIsSameReasonReasonKeyLocaleReasonTextSelector_pink_edge_button_roundedSelector_dark_gray_edge_button_rounded);
            com.belritec.support.binding.TextViewBindings.setTextColorRes(this.mboundView0, reasonLocaleIsSameReasonReasonKeyLocaleReasonTextButton_pink_edgeButton_dark_gray_edge);
        }
    }
}
