/*
 * Static setters that write the application and a Lazy VersionCheckSource into an
 * AppVersionCheckJob's fields. The Lazy lets the job put off creating the source until it first
 * uses it.
 */
package com.selvelix.app.login.job;

import com.selvelix.app.SelveLixApplication;
import com.selvelix.app.login.app.VersionCheckSource;

import dagger.Lazy;

public final class LoginMembersInjector {

    public static void injectApplication(final AppVersionCheckJob target, SelveLixApplication application) {
        target.application = application;
    }

    public static void injectPresenter(final AppVersionCheckJob target, Lazy<VersionCheckSource> source) {
        target.subscribe = source;
    }



}
