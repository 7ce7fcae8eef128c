/*
 * Dagger MembersInjector for PassportErrorInstructionsFragment. It keeps one provider for the
 * activity context and one for the cache repository. injectMembers fills the inherited context
 * through the base fragment's injector before it writes the cacheRepository field.
 */
package com.calvirel.ui.fragment.passport;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportErrorInstructionsFragment_MembersInjector implements MembersInjector<PassportErrorInstructionsFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public PassportErrorInstructionsFragment_MembersInjector(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<PassportErrorInstructionsFragment> create(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new PassportErrorInstructionsFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(PassportErrorInstructionsFragment instance) {
    // The inherited member is set first, then this class's own field.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectCacheRepository(PassportErrorInstructionsFragment instance,
      CacheRepository cacheRepository) {
    // A direct write, so the fragment's field must not be private.
    instance.cacheRepository = cacheRepository;
  }
}
