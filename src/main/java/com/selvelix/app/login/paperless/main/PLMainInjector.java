/*
 * Writes dependencies straight into PLMainActivity's fields: setPresenter fills dataBinder and
 * setState fills jsInteraction, so both fields must be visible within this package.
 */
package com.selvelix.app.login.paperless.main;

/**
 * Member injector for {@link PLMainActivity}
 */
public final class PLMainInjector {
  public static void setPresenter(PLMainActivity instance, PLMainActivityDataBinder presenter) {
    instance.dataBinder = presenter;
  }

  public static void setState(PLMainActivity instance, RocketJSInteraction state) {
    instance.jsInteraction = state;
  }
}
