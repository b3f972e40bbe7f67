/*
 * Copies each injected object into BelritecSupportLib; SupportComponentImpl.injectLib calls all
 * four setters in turn. Each setter overwrites its field without a check, so a second inject
 * replaces the earlier objects and a null argument is stored as null.
 */
package com.belritec.support;

import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

import java.util.List;
import java.util.Locale;

/**
 * Static setters that write straight into BelritecSupportLib's fields, so those fields must stay
 * visible within this package.
 */
public final class SupportLibInjector {
  public static void setAppLocale(BelritecSupportLib instance,
      ObservableField<Locale> appLocale) {
    instance.appLocale = appLocale;
  }

  public static void setEditor(BelritecSupportLib instance, SharedPreferences.Editor editor) {
    instance.editor = editor;
  }

  public static void setSharedPreferences(BelritecSupportLib instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void setSupportedLocales(BelritecSupportLib instance,
      ObservableField<List<Locale>> supportedLocales) {
    instance.supportedLocales = supportedLocales;
  }
}
