/*
 * Supplies WebViewPresenter objects: create returns one shared, stateless factory, and each get()
 * call builds a new presenter.
 */
package com.calvirel.presenter;

import dagger.internal.Factory;

public final class WebViewPresenter_Factory implements Factory<WebViewPresenter> {
  private static final WebViewPresenter_Factory INSTANCE = new WebViewPresenter_Factory();

  @Override
  public WebViewPresenter get() {
    return new WebViewPresenter();
  }

  public static Factory<WebViewPresenter> create() {
    return INSTANCE;
  }
}
