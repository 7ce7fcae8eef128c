/*
 * Dagger member injector for BaseFragment. It fills the @Named("activity") context, which the
 * fragment's toasts use, from the single provider.
 */
package com.calvirel.ui;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<Context> activityContextProvider;

  public BaseFragment_MembersInjector(Provider<Context> activityContextProvider) {
    this.activityContextProvider = activityContextProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<Context> activityContextProvider) {
    return new BaseFragment_MembersInjector(activityContextProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Pulls the context from the provider each time a fragment is injected.
    injectActivityContext(instance, activityContextProvider.get());
  }

  public static void injectActivityContext(BaseFragment instance, Context activityContext) {
    // Writes the package-visible field directly, so it must stay non-private.
    instance.activityContext = activityContext;
  }
}
