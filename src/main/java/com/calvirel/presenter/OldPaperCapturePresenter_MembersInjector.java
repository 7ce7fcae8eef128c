/*
 * Sets the field-injected cache repository on an OldPaperCapturePresenter. injectMembers pulls a
 * repository from the stored provider on each call, and the static injectCacheRepository writes
 * the field directly; the factory uses it as well.
 */
package com.calvirel.presenter;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldPaperCapturePresenter_MembersInjector
    implements MembersInjector<OldPaperCapturePresenter> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public OldPaperCapturePresenter_MembersInjector(
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<OldPaperCapturePresenter> create(
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new OldPaperCapturePresenter_MembersInjector(cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(OldPaperCapturePresenter instance) {
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectCacheRepository(
      OldPaperCapturePresenter instance, CacheRepository cacheRepository) {
    // Direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.cacheRepository = cacheRepository;
  }
}
