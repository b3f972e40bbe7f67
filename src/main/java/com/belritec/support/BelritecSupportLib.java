package com.belritec.support;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.databinding.ObservableField;

import com.belritec.support.locale.LocaleMatcher;
import com.belritec.util.EcLog;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Entry point of the support library. The app registers itself once; the library's component then
 * fills the locale fields and the preferences they are stored in.
 */
public final class BelritecSupportLib {
  private static volatile BelritecSupportLib instance;

  private static volatile List<Locale> defaultLocales = Collections.emptyList();

  // Written by SupportLibInjector.
  ObservableField<Locale> appLocale;

  ObservableField<List<Locale>> supportedLocales;

  SharedPreferences.Editor editor;

  SharedPreferences sharedPreferences;

  private BelritecSupportLib() {
  }

  /**
   * Builds the library's component for the app and injects the instance. A second call replaces
   * the instance.
   */
  public static synchronized void registerApp(Application application) {
    BelritecSupportLib lib = new BelritecSupportLib();
    SupportComponentImpl.builder().application(application).build().inject(lib);
    instance = lib;
  }

  /** Throws IllegalStateException until registerApp has run. */
  public static BelritecSupportLib getInstance() {
    BelritecSupportLib lib = instance;
    if (lib == null) {
      throw new IllegalStateException("BelritecSupportLib.registerApp has not been called");
    }
    return lib;
  }

  /** Debug mode logs everything through EcLog; otherwise EcLog is switched off. */
  public static void setDebugMode(boolean debug) {
    EcLog.INSTANCE.setLogLevel(debug ? Log.VERBOSE : 100);
  }

  /** The locales supported while none are stored in the preferences. */
  public static void setDefaultLocales(List<Locale> locales) {
    defaultLocales = locales == null ? Collections.<Locale>emptyList() : locales;
  }

  public static List<Locale> getDefaultSupportedLocales() {
    return defaultLocales;
  }

  public ObservableField<Locale> getAppLocale() {
    return appLocale;
  }

  public ObservableField<List<Locale>> getSupportedLocales() {
    return supportedLocales;
  }

  public SharedPreferences.Editor getEditor() {
    return editor;
  }

  public SharedPreferences getSharedPreferences() {
    return sharedPreferences;
  }

  /** Sets the app locale to the system's best match among the supported locales. */
  public void resetLocaleToSystemBestMatched() {
    resetLocaleToSystemBestMatched(supportedLocales.get());
  }

  /** Sets the app locale to the system's best match among the given locales. */
  public void resetLocaleToSystemBestMatched(List<Locale> locales) {
    appLocale.set(LocaleMatcher.INSTANCE.getBestLocale(locales));
  }
}
