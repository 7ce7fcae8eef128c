/*
 * Sets the cacheRepository field of an existing VideoActionsPresenter. injectMembers fetches a
 * value from the stored provider on every call and passes it to the static injectCacheRepository,
 * which VideoActionsPresenter_Factory also calls directly. A repeated call overwrites the field
 * with the provider's current value.
 */
package com.calvirel.presenter;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActionsPresenter_MembersInjector implements MembersInjector<VideoActionsPresenter> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public VideoActionsPresenter_MembersInjector(
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<VideoActionsPresenter> create(
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new VideoActionsPresenter_MembersInjector(cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(VideoActionsPresenter instance) {
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectCacheRepository(VideoActionsPresenter instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
