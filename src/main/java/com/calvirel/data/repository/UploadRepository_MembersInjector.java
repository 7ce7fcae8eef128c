/*
 * Dagger members injector that writes a CacheRepository into the cacheRepository field of an
 * existing UploadRepository. Its static injectCacheRepository is also called by
 * UploadRepository_Factory, so construction and later injection set the field the same way.
 */
package com.calvirel.data.repository;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadRepository_MembersInjector implements MembersInjector<UploadRepository> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public UploadRepository_MembersInjector(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<UploadRepository> create(
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new UploadRepository_MembersInjector(cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(UploadRepository instance) {
    // Queries the provider on each injection, so each injected instance gets whatever the provider
    // returns at that moment.
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectCacheRepository(
      UploadRepository instance, CacheRepository cacheRepository) {
    // Direct field assignment requires the field to be non-private and reachable from this
    // package.
    instance.cacheRepository = cacheRepository;
  }
}
