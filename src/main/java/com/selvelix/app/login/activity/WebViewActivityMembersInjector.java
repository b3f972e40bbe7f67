/*
 * Writes the two fields WebViewActivity needs: the WebViewModel into dataBinder and the
 * RocketJSInteraction into jsInteraction. Each method sets one field and does not depend on the
 * other.
 */
package com.selvelix.app.login.activity;

import com.selvelix.app.login.paperless.main.RocketJSInteraction;

public final class WebViewActivityMembersInjector {
  public static void injectPresenter(WebViewActivity instance,
      WebViewModel presenter) {
    instance.dataBinder = presenter;
  }

  public static void injectMainPresenter(WebViewActivity instance,
      RocketJSInteraction mainPresenter) {
    instance.jsInteraction = mainPresenter;
  }
}
