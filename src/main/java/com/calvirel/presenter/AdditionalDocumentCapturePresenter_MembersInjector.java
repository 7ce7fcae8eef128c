/*
 * Sets the cacheRepository field of an existing AdditionalDocumentCapturePresenter, either through
 * injectMembers, which takes a value from the provider, or through the static setter that the
 * factory calls after construction.
 */
package com.calvirel.presenter;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdditionalDocumentCapturePresenter_MembersInjector implements MembersInjector<AdditionalDocumentCapturePresenter> {
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public AdditionalDocumentCapturePresenter_MembersInjector(Provider<CacheRepository> cacheRepositoryProvider) {
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    public static MembersInjector<AdditionalDocumentCapturePresenter> create(Provider<CacheRepository> cacheRepositoryProvider) {
        return new AdditionalDocumentCapturePresenter_MembersInjector(cacheRepositoryProvider);
    }

    @Override
    public void injectMembers(AdditionalDocumentCapturePresenter instance) {
        injectCacheRepository(instance, cacheRepositoryProvider.get());
    }

    /**
     * Writes the package-visible field directly, so this class must stay in the presenter's
     * package; there is no null check.
     */
    public static void injectCacheRepository(AdditionalDocumentCapturePresenter instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
