package com.selvelix.app.navigation;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belritec.support.ui.BaseFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link AppNavigator}.
 */
public final class TargetPrefsFactory implements Factory<AppNavigator> {

    /**
     * Support dependency provider.
     */
    private final Provider<BaseFragment> baseFragmentProvider;

    /**
     * Preference provider.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    /**
     * Instantiates a new app navigator factory.
     *
     * @param dialogProvider is the support dependency provider
     * @param prefsProvider is the preference provider
     */
    public TargetPrefsFactory(
            @NonNull final Provider<BaseFragment> dialogProvider,
            @NonNull final Provider<SharedPreferences> prefsProvider
    ) {
        // Only the providers are stored. Nothing is resolved until get() is called.
        baseFragmentProvider = dialogProvider;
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
    public static TargetPrefsFactory create(
            @NonNull final Provider<BaseFragment> dialogProvider,
            @NonNull final Provider<SharedPreferences> prefsProvider
    ) { return new TargetPrefsFactory(dialogProvider, prefsProvider); }

    /**
     * Builds an app navigator.
     *
     * @param baseFragment is the support dependency
     * @param prefs is the preference
     * @return the new app navigator
     */
    @Nullable
    public static AppNavigator newInstance(
            @NonNull final BaseFragment baseFragment,
            @NonNull final SharedPreferences prefs
    ) { return new AppNavigator(baseFragment, prefs); }

    /**
     * Each call asks both providers again and builds a new AppNavigator. This factory keeps no
     * instance between calls.
     */
    @Nullable
    @Override
    public AppNavigator get() {
        // The first dependency is fetched before the preferences, matching the order of
        // newInstance's parameters.
        return newInstance(
                baseFragmentProvider.get(),
                preferencesProvider.get()
        );
    }
}
