/*
 * Static setters that write a Messenger, a FragmentNavigator and a LoginSdk into a
 * VersionCheckDialog's fields; the LoginSdk goes into the field named dialogHost. None checks its
 * argument, and repeated calls overwrite the field.
 */
package com.selvelix.app.login.update;

import com.selvelix.app.navigation.FragmentNavigator;
import com.selvelix.login.lib.LoginSdk;
import com.belritec.support.ui.Messenger;

public final class SupportFieldInjector  {

    public static void injectCallback(final VersionCheckDialog target, Messenger callback) {
        target.messenger = callback;
    }

    public static void injectSettings(final VersionCheckDialog target, FragmentNavigator provider) {
        target.navigator = provider;
    }

    public static void injectLoginLib(final VersionCheckDialog target, LoginSdk dialogHost) {
        target.dialogHost = dialogHost;
    }

}
