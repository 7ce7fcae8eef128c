/*
 * Sets cacheRepository on an existing GetKey: injectMembers gets one repository from the provider
 * and passes it to injectCacheRepository, which GetKey_Factory.get also calls after construction.
 */
package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets cacheRepository on an existing GetKey. The provider is queried on every injection.
 */
public final class GetKey_MembersInjector implements MembersInjector<GetKey> {
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public GetKey_MembersInjector(Provider<CacheRepository> cacheRepositoryProvider) {
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    public static MembersInjector<GetKey> create(Provider<CacheRepository> cacheRepositoryProvider) {
        return new GetKey_MembersInjector(cacheRepositoryProvider);
    }

    @Override
    public void injectMembers(GetKey instance) {
        injectCacheRepository(instance, cacheRepositoryProvider.get());
    }

    /**
     * Direct assignment with no null check; a second call replaces the first repository, and the
     * field must stay package-visible.
     */
    public static void injectCacheRepository(GetKey instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
