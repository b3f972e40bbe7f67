/*
 * Static setters that store an UpdateDataBinder and a LoginSdk into a NewVersionDialogFragment's
 * fields, without checks and overwriting any earlier value.
 */
package com.selvelix.app.login.update;

import com.selvelix.login.lib.LoginSdk;

public final class ActivityFieldInjector {

    public static void injectPresenter(final NewVersionDialogFragment target, UpdateDataBinder presenter) {
        target.dataBinder = presenter;
    }

    public static void injectLoginLib(final NewVersionDialogFragment target, LoginSdk source) {
        target.versionCheckClient = source;
    }


}
