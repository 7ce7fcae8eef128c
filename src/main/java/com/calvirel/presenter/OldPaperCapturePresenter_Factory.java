/*
 * Builds OldPaperCapturePresenter for Dagger in two steps: constructor injection of Resources,
 * then field injection of the cache repository. create stores the two providers, and every get
 * call asks each provider again and returns a new presenter.
 */
package com.calvirel.presenter;

import android.content.res.Resources;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OldPaperCapturePresenter_Factory
    implements Factory<OldPaperCapturePresenter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public OldPaperCapturePresenter_Factory(
      Provider<Resources> resourcesProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public OldPaperCapturePresenter get() {
      // The field has to be set right after construction, because the constructor receives only
      // Resources while correctImageOrientation uses cacheRepository.
      OldPaperCapturePresenter instance =
          newOldPaperCapturePresenter(resourcesProvider.get());
      OldPaperCapturePresenter_MembersInjector.injectCacheRepository(
          instance, cacheRepositoryProvider.get());
      return instance;
  }

  public static Factory<OldPaperCapturePresenter> create(
      Provider<Resources> resourcesProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new OldPaperCapturePresenter_Factory(
        resourcesProvider, cacheRepositoryProvider);
  }

  /**
   * Static helper, so a presenter can be constructed without a factory instance.
   */
  public static OldPaperCapturePresenter newOldPaperCapturePresenter(
      Resources resources) {
    return new OldPaperCapturePresenter(resources);
  }
}
