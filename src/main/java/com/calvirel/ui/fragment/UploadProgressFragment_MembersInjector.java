/*
 * Dagger member injector for UploadProgressFragment. It fills the activity context on the base
 * class through BaseFragment_MembersInjector, then the fragment's cacheRepository. Each provider's
 * get() runs when injectMembers is called, so whether the object is shared depends on the
 * provider's binding.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadProgressFragment_MembersInjector implements MembersInjector<UploadProgressFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  /**
   * Only stores the two providers.
   */
  public UploadProgressFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  /**
   * Static factory equal to the constructor.
   */
  public static MembersInjector<UploadProgressFragment> create(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new UploadProgressFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(UploadProgressFragment instance) {
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private within com.calvirel.ui.fragment.
   */
  public static void injectCacheRepository(UploadProgressFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
