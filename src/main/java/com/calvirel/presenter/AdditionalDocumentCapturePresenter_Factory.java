/*
 * Builds AdditionalDocumentCapturePresenter for Dagger in two steps. get() passes Resources from
 * its provider to the constructor, then sets the cacheRepository field through the members
 * injector's static setter. Because the field is set after construction, cacheRepository is null
 * while the constructor runs. Each get() asks both providers again and returns a new presenter.
 */
package com.calvirel.presenter;

import android.content.res.Resources;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdditionalDocumentCapturePresenter_Factory implements Factory<AdditionalDocumentCapturePresenter> {
    private final Provider<Resources> resourcesProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public AdditionalDocumentCapturePresenter_Factory(Provider<Resources> resourcesProvider, Provider<CacheRepository> cacheRepositoryProvider) {
        this.resourcesProvider = resourcesProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public AdditionalDocumentCapturePresenter get() {
        AdditionalDocumentCapturePresenter instance = newAdditionalDocumentCapturePresenter(resourcesProvider.get());
        AdditionalDocumentCapturePresenter_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
        return instance;
    }

    public static Factory<AdditionalDocumentCapturePresenter> create(Provider<Resources> resourcesProvider, Provider<CacheRepository> cacheRepositoryProvider) {
        return new AdditionalDocumentCapturePresenter_Factory(resourcesProvider, cacheRepositoryProvider);
    }

    /**
     * Takes only resources, so a presenter built here has no cache repository until
     * injectCacheRepository is called.
     */
    public static AdditionalDocumentCapturePresenter newAdditionalDocumentCapturePresenter(Resources resources) {
        return new AdditionalDocumentCapturePresenter(resources);
    }
}
