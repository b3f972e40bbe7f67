/*
 * Field setters for ModulesFragment: one stores the ModuleListViewModel in dataBinder, the other
 * stores the Gson instance in gson.
 */
package com.selvelix.app.login.main;

public final class ModulesFragmentInjector {
  public static void injectViewModel(ModulesFragment instance, ModuleListViewModel viewModel) {
    instance.dataBinder = viewModel;
  }

  public static void injectGson(ModulesFragment instance, com.google.gson.Gson gson) {
    instance.gson = gson;
  }
}
