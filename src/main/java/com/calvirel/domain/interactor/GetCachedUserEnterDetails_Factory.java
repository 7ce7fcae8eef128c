package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetCachedUserEnterDetails with no arguments, then sets its cacheRepository from the
 * provider.
 */
public final class GetCachedUserEnterDetails_Factory implements Factory<GetCachedUserEnterDetails> {
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public GetCachedUserEnterDetails_Factory(Provider<CacheRepository> cacheRepositoryProvider) {
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public GetCachedUserEnterDetails get() {
        // The lateinit field stays unset until the inject call below has run.
        GetCachedUserEnterDetails instance = newGetCachedUserEnterDetails();
        GetCachedUserEnterDetails_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
        return instance;
    }

    public static Factory<GetCachedUserEnterDetails> create(Provider<CacheRepository> cacheRepositoryProvider) {
        return new GetCachedUserEnterDetails_Factory(cacheRepositoryProvider);
    }

    public static GetCachedUserEnterDetails newGetCachedUserEnterDetails() {
        return new GetCachedUserEnterDetails();
    }
}
