/*
 * Builds VideoActionsPresenter objects. Each get() creates a new presenter and sets its
 * cacheRepository field with one value from the stored provider, using the static setter of
 * VideoActionsPresenter_MembersInjector. newVideoActionsPresenter returns a presenter with that
 * field left unset, and create is a static alternative to the constructor.
 */
package com.calvirel.presenter;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoActionsPresenter_Factory implements Factory<VideoActionsPresenter> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public VideoActionsPresenter_Factory(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public VideoActionsPresenter get() {
    VideoActionsPresenter instance = new VideoActionsPresenter();
    VideoActionsPresenter_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    return instance;
  }

  public static Factory<VideoActionsPresenter> create(
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new VideoActionsPresenter_Factory(cacheRepositoryProvider);
  }

  public static VideoActionsPresenter newVideoActionsPresenter() {
    return new VideoActionsPresenter();
  }
}
