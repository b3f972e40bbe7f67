/*
 * Binds one row of a language list: it shows the language's text and draws it bold in the primary
 * text color when it matches the view model's current locale, or in normal weight with the
 * secondary color otherwise. A tap on the row goes to the view model's locale listener. Setters
 * and the watched locale field only OR a bit into dirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose inputs
 * changed.
 */
package com.selvelix.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selvelix.app.AppColors;
import com.selvelix.app.BR;
import com.selvelix.app.callback.listener.ClickListener;
import com.selvelix.app.login.webview.MesStatusBindingsKt;
import com.selvelix.app.login.setup.LocaleListAdapter;
import com.selvelix.login.lib.api.dto.MesLang;
import com.belritec.support.binding.TextViewBindings;

import java.util.Locale;

public class LanguageItemBinding extends SetupBinding2 implements ClickListener.ClickCallback {
    
    private static final ViewDataBinding.IncludedLayouts includes;
    
    private static final SparseIntArray viewsWithIds;
    
    static {
        includes = null;
        viewsWithIds = null;
    }
    
    /**
     * Bit meanings: 0x1 means the watched locale field fired, 0x2 that lang was set, 0x4 that the
     * view model was set, and 0x8 a full rebind that also attaches the click listener. The value
     * starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows it
     * to 0x8.
     */
    private long dirtyFlags = -1L;
    
    private final TextView languageText;
    
    private final View.OnClickListener mCallback3;
    
    public LanguageItemBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a two-slot array: slot 0 is the root ConstraintLayout and slot 1 the
        // language TextView; no view is looked up by id here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    
    private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which the locale field uses as slot 0.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                );
        this.languageText = (TextView) bindings[1];
        this.languageText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are replaced; 0x8 alone still
                // passes every mask in executeBindings (0xf, 0xa and 0x8), so the whole row is
                // redrawn and the click listener is set.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((LocaleListAdapter.LocaleCallbacks) variable);
            return true;
        }
        if (BR.lang == variableId) {
            setLang((MesLang) variable);
            return true;
        }
        return false;
    }

    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setViewModel(@androidx.annotation.Nullable LocaleListAdapter.LocaleCallbacks ViewModel) {
        this.setupViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    
    @Override
    public void setLang(@androidx.annotation.Nullable MesLang Lang) {
        this.lang = Lang;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lang);
        super.requestRebind();
    }
    
    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocaleObservable((ObservableField<Locale>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocaleObservable(ObservableField<Locale> locale, int fieldId) {
        // Only BR._all, the id ObservableField.set reports, marks the row dirty; notifications for
        // any other field id are refused with false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being set adds fresh bits for a later pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<Locale> viewModelGetLocale = null;
        MesLang lang = this.lang;
        LocaleListAdapter.LocaleCallbacks viewModel = this.setupViewModel;
        boolean matchesLocaleLangViewModelGetLocaleGet = false;
        String langGetString = null;
        Locale viewModelGetLocaleGet = null;
        int languageTextColor = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // Text is re-read only on 0x2 or 0x8. Example: after setViewModel alone the flags are
            // 0x4, so this read and the setText below are skipped, while the locale match, color
            // and typeface are still recomputed.
            if ((dirtyFlags & 0xaL) != 0) {
                    if (lang != null) {
                        // read lang.getString()
                        langGetString = lang.getString();
                    }
            }

                if (viewModel != null) {
                    // read viewModel.getLocale
                    viewModelGetLocale = viewModel.getLocale();
                }
                // Registers the current locale field in slot 0 so its changes come back through
                // onFieldChange; a different or null field from a new view model replaces the
                // earlier registration.
                updateRegistration(0, viewModelGetLocale);

                if (viewModelGetLocale != null) {
                    // read androidx.databinding.ObservableField<java.util.Locale>.get()
                    viewModelGetLocaleGet = viewModelGetLocale.get();
                }

                    // Recomputed on any dirty bit because the match depends on both lang and the
                    // locale; either one may be null when it is passed.
                    matchesLocaleLangViewModelGetLocaleGet = MesStatusBindingsKt.matchesLocale(lang, viewModelGetLocaleGet);
                if((dirtyFlags & 0xfL) != 0) {
                if(matchesLocaleLangViewModelGetLocaleGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                }

                        // selected language uses the primary text color, others the secondary one
                        languageTextColor = getColorFromResource(this.languageText, ((matchesLocaleLangViewModelGetLocaleGet) ? (AppColors.text_primary) : (AppColors.text_secondary)));
        }

        if ((dirtyFlags & 0xaL) != 0) {
                TextViewBindingAdapter.setText(this.languageText, langGetString);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            this.languageText.setTextColor(languageTextColor);
            TextViewBindings.setTypefaceStyle(this.languageText, null, matchesLocaleLangViewModelGetLocaleGet ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
        }
        // The listener is attached only on a full rebind; because it reads lang and the view model
        // at click time, later setters do not need to re-attach it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , View callbackArg_0) {
        // lang
        MesLang lang = this.lang;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getListener() != null
        boolean getListenerJavaLangObjectNull = false;
        // viewModel.getListener()
        ObservableField<LocaleListAdapter.LocaleSelectListener> getListener = null;
        // viewModel.getListener().get() != null
        boolean getListenerGetJavaLangObjectNull = false;
        // viewModel.getListener().get()
        LocaleListAdapter.LocaleSelectListener getListenerGet = null;
        // viewModel
        LocaleListAdapter.LocaleCallbacks viewModel = this.setupViewModel;

        // Each link (viewModel, its listener field and that field's value) is checked in turn, and
        // if any is null the tap does nothing; lang is passed on even when null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            getListener = viewModel.getListener();
            getListenerJavaLangObjectNull = (getListener) != (null);
            if (getListenerJavaLangObjectNull) {

                getListenerGet = getListener.get();
                getListenerGetJavaLangObjectNull = (getListenerGet) != (null);
                if (getListenerGetJavaLangObjectNull) {

                    getListenerGet.onLocaleSelected(lang);
                }
            }
        }
    }
}
