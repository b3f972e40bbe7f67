/*
 * Backs the language screen with the saved language list and app locale from AppPreferences, and
 * turns a selection into a locale change.
 */
package com.selvelix.app.login.setup

import androidx.databinding.ObservableField
import com.selvelix.app.SelveLixApplication
import com.selvelix.app.login.app.AppPreferences
import com.selvelix.app.login.setup.LocaleListAdapter.LocaleSelectListener
import com.selvelix.app.navigation.QrScanNavigator
import com.selvelix.login.lib.api.dto.MesLang
import com.selvelix.login.lib.api.dto.MesLangListResponse
import com.belritec.support.ui.BaseViewModel
import java.util.Locale

class SelectLanguageViewModel(
    application: SelveLixApplication,
    private val appPreferences: AppPreferences,
    private val navigator: QrScanNavigator
) : BaseViewModel(application) {

    val languageList: ObservableField<MesLangListResponse> = appPreferences.savedLangs

    /**
     * Read on first use, after appPreferences is set in the constructor.
     */
    val localeState by lazy { appPreferences.appLocale }

    val langSelectListener: LocaleSelectListener = object : LocaleSelectListener {
        override fun onLocaleSelected(lang: MesLang?) {
            // A null selection is ignored.
            if(lang == null) return
            applyLocale(AppPreferences.toLocale(lang))
        }
    }

    /**
     * The locale is stored before the navigator is told, so whatever the navigator does next
     * already sees the new value.
     */
    fun applyLocale(locale: Locale) {
        localeState.set(locale)
        navigator.onLanguageChanged()
    }
}
