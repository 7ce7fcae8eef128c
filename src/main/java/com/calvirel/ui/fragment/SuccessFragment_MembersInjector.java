/*
 * Dagger member injector for SuccessFragment with two providers. The activity context goes into
 * the base-class field through BaseFragment_MembersInjector, then cacheRepository into the
 * fragment's own field. Each get() runs only when injectMembers is called.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessFragment_MembersInjector implements MembersInjector<SuccessFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  /**
   * Keeps the providers; nothing is created here.
   */
  public SuccessFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<SuccessFragment> create(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new SuccessFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(SuccessFragment instance) {
    // The base-class field comes first, as in the other fragment injectors.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  /**
   * Assigns the package-private field directly. SuccessFragment reads it in onViewCreated, so
   * injection must happen in onCreate before that.
   */
  public static void injectCacheRepository(SuccessFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
