package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetKey with no arguments, then sets its cacheRepository from the
 * provider.
 */
public final class GetKey_Factory implements Factory<GetKey> {
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public GetKey_Factory(Provider<CacheRepository> cacheRepositoryProvider) {
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public GetKey get() {
        // The lateinit field stays unset until the inject call below has run.
        GetKey instance = newGetKey();
        GetKey_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
        return instance;
    }

    public static Factory<GetKey> create(Provider<CacheRepository> cacheRepositoryProvider) {
        return new GetKey_Factory(cacheRepositoryProvider);
    }

    public static GetKey newGetKey() {
        return new GetKey();
    }
}
