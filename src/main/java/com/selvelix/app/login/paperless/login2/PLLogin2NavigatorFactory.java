/*
 * Turns a QrScanNavigator into a Navigator through
 * PLLoginActivity2Module.provideActivityNavigator; a null result raises a NullPointerException.
 */
package com.selvelix.app.login.paperless.login2;

import com.selvelix.app.navigation.Navigator;
import com.selvelix.app.navigation.QrScanNavigator;

public final class PLLogin2NavigatorFactory {

    public static Navigator provideHelper(
            PLLoginActivity2Module module,
            QrScanNavigator navigator) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideActivityNavigator(navigator));
    }
}
