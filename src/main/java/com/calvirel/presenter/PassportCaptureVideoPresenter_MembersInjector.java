/*
 * Fills the injectable cacheRepository field of an existing PassportCaptureVideoPresenter.
 * injectMembers asks the stored provider for a repository on each call and delegates to the static
 * injectCacheRepository, which the presenter factory also calls directly.
 */
package com.calvirel.presenter;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportCaptureVideoPresenter_MembersInjector implements MembersInjector<PassportCaptureVideoPresenter> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public PassportCaptureVideoPresenter_MembersInjector(
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<PassportCaptureVideoPresenter> create(
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new PassportCaptureVideoPresenter_MembersInjector(cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(PassportCaptureVideoPresenter instance) {
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectCacheRepository(
      PassportCaptureVideoPresenter instance, CacheRepository cacheRepository) {
    // Writes the package-private field directly, which works only because this class is in the
    // presenter's package.
    instance.cacheRepository = cacheRepository;
  }
}
