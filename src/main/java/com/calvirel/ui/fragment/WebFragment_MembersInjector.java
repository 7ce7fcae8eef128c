/*
 * Dagger member injector for WebFragment. injectMembers takes an activity context and a
 * WebViewPresenter from its two providers and writes them into the fragment. The context goes in
 * through the base fragment's injector, and the presenter goes in through injectWebViewPresenter.
 * Each call asks the providers again, so their scoping decides whether instances are shared.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.presenter.WebViewPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<WebViewPresenter> webViewPresenterProvider;

  public WebFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<WebViewPresenter> webViewPresenterProvider) {
    this.activityContextProvider = activityContextProvider;
    this.webViewPresenterProvider = webViewPresenterProvider;
  }

  public static MembersInjector<WebFragment> create(
      Provider<Context> activityContextProvider,
      Provider<WebViewPresenter> webViewPresenterProvider) {
    return new WebFragment_MembersInjector(activityContextProvider, webViewPresenterProvider);
  }

  @Override
  public void injectMembers(WebFragment instance) {
    // Base-class members are filled first, then this class's own field.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectWebViewPresenter(instance, webViewPresenterProvider.get());
  }

  public static void injectWebViewPresenter(WebFragment instance,
      WebViewPresenter webViewPresenter) {
    instance.webViewPresenter = webViewPresenter;
  }
}
