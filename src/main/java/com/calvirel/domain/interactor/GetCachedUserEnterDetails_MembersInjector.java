/*
 * Fills the cacheRepository field of a GetCachedUserEnterDetails that was built elsewhere;
 * injectMembers asks the provider for a repository and hands it to the static
 * injectCacheRepository, which the matching factory also calls directly after constructing the
 * object.
 */
package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets cacheRepository on an existing GetCachedUserEnterDetails. The provider is queried on every injection.
 */
public final class GetCachedUserEnterDetails_MembersInjector implements MembersInjector<GetCachedUserEnterDetails> {
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public GetCachedUserEnterDetails_MembersInjector(Provider<CacheRepository> cacheRepositoryProvider) {
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    public static MembersInjector<GetCachedUserEnterDetails> create(Provider<CacheRepository> cacheRepositoryProvider) {
        return new GetCachedUserEnterDetails_MembersInjector(cacheRepositoryProvider);
    }

    @Override
    public void injectMembers(GetCachedUserEnterDetails instance) {
        injectCacheRepository(instance, cacheRepositoryProvider.get());
    }

    /**
     * Writes the field directly, so the field must stay visible to this package; a null instance
     * throws NullPointerException.
     */
    public static void injectCacheRepository(GetCachedUserEnterDetails instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
