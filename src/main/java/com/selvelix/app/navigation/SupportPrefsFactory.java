package com.selvelix.app.navigation;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belritec.support.activity.ActivityNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link QrScanNavigator}.
 */
public final class SupportPrefsFactory implements Factory<QrScanNavigator> {

    /**
     * Navigator dependency provider.
     */
    private final Provider<ActivityNavigator> activityNavigatorProvider;

    /**
     * Preference provider.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Instantiates a new QR scan-view navigator factory.
     *
     * @param navigatorProvider is the navigator dependency provider
     * @param prefsProvider is the preference provider
     */
    public SupportPrefsFactory(
            @NonNull final Provider<ActivityNavigator> navigatorProvider,
            @NonNull final Provider<SharedPreferences> prefsProvider
    ) {
        // Only the providers are stored. Nothing is resolved until get() is called.
        activityNavigatorProvider = navigatorProvider;
        preferencesProvider = prefsProvider;
    }

    /**
     * Creates a factory.
     *
     * @param navigatorProvider is the navigator dependency provider
     * @param prefsProvider is the preference provider
     * @return the factory
     */
    @NonNull
    public static SupportPrefsFactory create(
            @NonNull final Provider<ActivityNavigator> navigatorProvider,
            @NonNull final Provider<SharedPreferences> prefsProvider
    ) { return new SupportPrefsFactory(navigatorProvider, prefsProvider); }

    /**
     * Builds a QR scan-view navigator.
     *
     * @param activityNavigator is the navigator dependency
     * @param prefs is the preference
     * @return the new QR scan-view navigator
     */
    @Nullable
    public static QrScanNavigator newInstance(
            @NonNull final ActivityNavigator activityNavigator,
            @NonNull final SharedPreferences prefs
    ) { return new QrScanNavigator(activityNavigator, prefs); }

    /**
     * Each call asks both providers again and builds a new QrScanNavigator. This factory keeps no
     * instance between calls.
     */
    @Nullable
    @Override
    public QrScanNavigator get() {
        // The navigator dependency is fetched before the preferences, matching the order of
        // newInstance's parameters.
        return newInstance(
                activityNavigatorProvider.get(),
                preferencesProvider.get()
        );
    }
}
