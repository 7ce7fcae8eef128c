/*
 * Fills the injectable fields of an AboutFragment through Dagger's MembersInjector contract. Each
 * injectMembers call takes one value from each provider and sets the activity context through the
 * base fragment's injector before the cache repository.
 */
package com.calvirel.ui.fragment.about;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public AboutFragment_MembersInjector(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new AboutFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    // Each call reads the providers again. Whether a fresh or shared object comes back depends on
    // how the provider was bound.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  /**
   * Being public and static, this can be called without an injector instance. It assigns the
   * package-visible field with no null check.
   */
  public static void injectCacheRepository(
      AboutFragment instance, CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
