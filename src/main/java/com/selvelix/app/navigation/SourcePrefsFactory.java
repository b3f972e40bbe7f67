package com.selvelix.app.navigation;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belritec.support.ui.DialogHost;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link FragmentNavigator}.
 */
public final class SourcePrefsFactory implements Factory<FragmentNavigator> {

    /**
     * Support dependency provider.
     */
    private final Provider<DialogHost> dialogHostProvider;

    /**
     * Preference provider.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Instantiates a new fragment navigator factory.
     *
     * @param dialogProvider is the support dependency provider
     * @param prefsProvider is the preference provider
     */
    public SourcePrefsFactory(
            @NonNull final Provider<DialogHost> dialogProvider,
            @NonNull final Provider<SharedPreferences> prefsProvider
    ) {
        // Only the providers are stored. Nothing is resolved until get() is called.
        dialogHostProvider = dialogProvider;
        preferencesProvider = prefsProvider;
    }

    /**
     * Creates a factory.
     *
     * @param dialogProvider is the support dependency provider
     * @param prefsProvider is the preference provider
     * @return the factory
     */
    @NonNull
    public static SourcePrefsFactory create(
            @NonNull final Provider<DialogHost> dialogProvider,
            @NonNull final Provider<SharedPreferences> prefsProvider
    ) { return new SourcePrefsFactory(dialogProvider, prefsProvider); }

    /**
     * Builds a fragment navigator.
     *
     * @param dialogHost is the support dependency
     * @param prefs is the preference
     * @return the new fragment navigator
     */
    @Nullable
    public static FragmentNavigator newInstance(
            @NonNull final DialogHost dialogHost,
            @NonNull final SharedPreferences prefs
    ) { return new FragmentNavigator(dialogHost, prefs); }

    /**
     * Each call asks both providers again and builds a new FragmentNavigator. This factory keeps
     * no instance between calls.
     */
    @Nullable
    @Override
    public FragmentNavigator get() {
        // The first dependency is fetched before the preferences, matching the order of
        // newInstance's parameters.
        return newInstance(
                dialogHostProvider.get(),
                preferencesProvider.get()
        );
    }
}
