/*
 * Wires one LocalePreferences module and the Application into a chain of providers: the
 * Application feeds the SharedPreferences provider, which feeds the editor provider, and both feed
 * the app-locale and supported-locales providers. A component comes from builder(), which needs
 * application() before build(). inject pulls each provider and writes the results into a
 * BelritecSupportLib through SupportLibInjector. Every provider past the Application is wrapped in
 * DoubleCheck, so all injections from one component share the same four objects.
 */
package com.belritec.support;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.databinding.ObservableField;

import java.util.List;
import java.util.Locale;

public final class SupportComponentImpl implements BelritecSupportLibComponent {
  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private javax.inject.Provider<SharedPreferences.Editor> editorProvider;

  private javax.inject.Provider<ObservableField<Locale>> appLocaleProvider;

  private javax.inject.Provider<ObservableField<List<Locale>>> supportedLocalesProvider;

  private final SupportComponentImpl self = this;

  public static BelritecSupportLibComponent.Builder builder() {
    return new SupportComponentBuilderImpl();
  }

  /**
   * Order matters: each create call captures the provider fields as they are at that moment, so
   * moving a line above the one that sets its dependency would pass null and fail on the first
   * get.
   */
  private void initialize(final LocalePreferences localePreferencesParam,
      final Application applicationParam) {
    this.applicationProvider = dagger.internal.InstanceFactory.create(applicationParam);
    // The raw cast is needed because PreferencesFactory takes a javax.inject.Provider<Context>, and
    // javax.inject.Provider<Application> is not assignable to it under Java's invariant generics.
    this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(PreferencesFactory.create(localePreferencesParam, (javax.inject.Provider) applicationProvider));
    this.editorProvider = dagger.internal.DoubleCheck.provider(EditorFactory.create(localePreferencesParam, sharedPreferencesProvider));
    // Both locale providers receive the same memoized preferences and editor providers, so the two
    // ObservableFields are built from one SharedPreferences instance.
    this.appLocaleProvider = dagger.internal.DoubleCheck.provider(AppLocaleFactory.create(localePreferencesParam, sharedPreferencesProvider, editorProvider));
    this.supportedLocalesProvider = dagger.internal.DoubleCheck.provider(SupportedLocalesFactory.create(localePreferencesParam, sharedPreferencesProvider, editorProvider));
  }

  /**
   * The first get on each provider runs its factory; later calls, including those from later
   * inject calls, return the cached object.
   */
  private BelritecSupportLib injectLib(BelritecSupportLib instance) {
    SupportLibInjector.setSharedPreferences(instance, sharedPreferencesProvider.get());
    SupportLibInjector.setEditor(instance, editorProvider.get());
    SupportLibInjector.setAppLocale(instance, appLocaleProvider.get());
    SupportLibInjector.setSupportedLocales(instance, supportedLocalesProvider.get());
    return instance;
  }

  @Override
  public void inject(BelritecSupportLib belritecSupportLib) {
    injectLib(belritecSupportLib);
  }

  /**
   * Private, so instances come only from SupportComponentBuilderImpl.build.
   */
  private SupportComponentImpl(LocalePreferences localePreferencesParam,
      Application applicationParam) {

    initialize(localePreferencesParam, applicationParam);

  }

  private static final class SupportComponentBuilderImpl implements BelritecSupportLibComponent.Builder {
    private Application application;

    @Override
    public BelritecSupportLibComponent build() {
      // Throws IllegalStateException when application() was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
      // A new LocalePreferences is made on each build, so two components share no module and no
      // cached objects.
      return new SupportComponentImpl(new LocalePreferences(), application);
    }

    @Override
    public SupportComponentBuilderImpl application(Application application) {
      // Rejects null at once with NullPointerException instead of at build time.
      this.application = dagger.internal.Preconditions.checkNotNull(application);
      return this;
    }
  }
}
