/*
 * Assigns a SetupViewModel to SetupActivity's dataBinder field.
 */
package com.selvelix.app.login.setup;

public final class SetupInjector {
  public static void setViewModel(SetupActivity instance,
      SetupViewModel viewModel) {
    instance.dataBinder = viewModel;
  }
}
