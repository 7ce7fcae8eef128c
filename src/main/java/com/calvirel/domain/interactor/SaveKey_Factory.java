package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a SaveKey with no arguments, then sets its cacheRepository from the
 * provider.
 */
public final class SaveKey_Factory implements Factory<SaveKey> {
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public SaveKey_Factory(Provider<CacheRepository> cacheRepositoryProvider) {
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public SaveKey get() {
        // The lateinit field stays unset until the inject call below has run.
        SaveKey instance = newSaveKey();
        SaveKey_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
        return instance;
    }

    public static Factory<SaveKey> create(Provider<CacheRepository> cacheRepositoryProvider) {
        return new SaveKey_Factory(cacheRepositoryProvider);
    }

    public static SaveKey newSaveKey() {
        return new SaveKey();
    }
}
