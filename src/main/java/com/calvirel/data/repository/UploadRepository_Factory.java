/*
 * Dagger factory that creates an UploadRepository with its no-argument constructor, then sets its
 * cache repository through UploadRepository_MembersInjector. The provider is queried on every get
 * call, and each call returns a new instance.
 */
package com.calvirel.data.repository;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadRepository_Factory implements Factory<UploadRepository> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public UploadRepository_Factory(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public UploadRepository get() {
    UploadRepository instance = newUploadRepository();
    UploadRepository_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    return instance;
  }

  public static Factory<UploadRepository> create(
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new UploadRepository_Factory(cacheRepositoryProvider);
  }

  /**
   * Construction is kept separate from injection, so the field is still unset when this returns.
   */
  public static UploadRepository newUploadRepository() {
    return new UploadRepository();
  }
}
