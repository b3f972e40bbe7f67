package com.selvelix.app.login.activity;

import com.selvelix.app.login.paperless.main.RocketJsInteraction;

public final class WebViewActivityMembersInjector {
  /**
   * Each injector writes one field directly. The two are independent, so either can run first.
   */
  public static void injectPresenter(WebViewActivity instance,
      WebViewModel presenter) {
    instance.dataBinder = presenter;
  }

  public static void injectMainPresenter(WebViewActivity instance,
      RocketJsInteraction mainPresenter) {
    instance.jsInteraction = mainPresenter;
  }
}
