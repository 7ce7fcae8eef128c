/*
 * Sets cacheRepository on a SaveKey built elsewhere; injectMembers asks the provider for a
 * repository and forwards it to injectCacheRepository, the static method SaveKey_Factory.get calls
 * itself right after new SaveKey().
 */
package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets cacheRepository on an existing SaveKey. The provider is queried on every injection.
 */
public final class SaveKey_MembersInjector implements MembersInjector<SaveKey> {
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public SaveKey_MembersInjector(Provider<CacheRepository> cacheRepositoryProvider) {
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    public static MembersInjector<SaveKey> create(Provider<CacheRepository> cacheRepositoryProvider) {
        return new SaveKey_MembersInjector(cacheRepositoryProvider);
    }

    @Override
    public void injectMembers(SaveKey instance) {
        injectCacheRepository(instance, cacheRepositoryProvider.get());
    }

    /**
     * Stores the argument as is, null included; the field must stay visible to this package for
     * this assignment to compile.
     */
    public static void injectCacheRepository(SaveKey instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
