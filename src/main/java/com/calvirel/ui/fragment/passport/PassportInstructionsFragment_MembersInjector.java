/*
 * Fills the injected fields of PassportInstructionsFragment for Dagger. injectMembers first sets
 * the activity context declared by BaseFragment, then the fragment's cacheRepository. It takes a
 * fresh value from each Provider on every call, so the provider's scope decides whether instances
 * are shared.
 */
package com.calvirel.ui.fragment.passport;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportInstructionsFragment_MembersInjector implements MembersInjector<PassportInstructionsFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public PassportInstructionsFragment_MembersInjector(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<PassportInstructionsFragment> create(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new PassportInstructionsFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(PassportInstructionsFragment instance) {
    // The base class's field is set before the subclass's own field.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectCacheRepository(PassportInstructionsFragment instance,
      CacheRepository cacheRepository) {
    // Writes the package-private field directly, which is why this class lives in the fragment's
    // package.
    instance.cacheRepository = cacheRepository;
  }
}
