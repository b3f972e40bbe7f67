/*
 * Stores a SelectLanguageViewModel in SelectLanguageActivity's dataBinder field.
 */
package com.selvelix.app.login.setup;

/**
 * Member injector for {@link SelectLanguageActivity}
 */
public final class SelectLanguageInjector {
  public static void setPresenter(SelectLanguageActivity instance,
      SelectLanguageViewModel viewModel) {
    instance.dataBinder = viewModel;
  }
}
