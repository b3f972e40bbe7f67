/*
 * Factory for a BaseFragment whose construction is left entirely to
 * PLLoginFragmentModule.provideFragment. get() resolves the PLLoginFragment from its provider on
 * each call and passes it, together with the stored module, to the static provideHelper.
 */
package com.selvelix.app.login.paperless.login;

import com.belritec.support.ui.BaseFragment;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PLLoginHelperProvider implements Factory<BaseFragment> {
    private final PLLoginFragmentModule fragmentModule;
    private final Provider<PLLoginFragment> fragmentProvider;

    public PLLoginHelperProvider(PLLoginFragmentModule fragmentModule, Provider<PLLoginFragment> fragmentProvider) {
        this.fragmentModule = fragmentModule;
        this.fragmentProvider = fragmentProvider;
    }

    public static BaseFragment provideHelper(PLLoginFragmentModule instance, PLLoginFragment fragment) {
        // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returns
        // null, so this method never returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFragment(fragment));
    }

    public static PLLoginHelperProvider create(PLLoginFragmentModule fragmentModule, Provider<PLLoginFragment> fragmentProvider) {
        return new PLLoginHelperProvider(fragmentModule, fragmentProvider);
    }

    @Override
    public BaseFragment get() {
        // A new fragment lookup happens on every call; whether the result is shared depends only
        // on the module and the provider.
        return provideHelper(fragmentModule, fragmentProvider.get());
    }
}
