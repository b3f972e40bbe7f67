/*
 * Assigns a supplied MediaListDataBinder to the activity's dataBinder field, replacing any earlier
 * value.
 */
package com.selvelix.app.mediaserver.main;

public final class MSMediaListActivity_MembersInjector {
  public static void injectPresenter(
      MSMediaListActivity instance, MediaListDataBinder presenter) {
    instance.dataBinder = presenter;
  }
}
