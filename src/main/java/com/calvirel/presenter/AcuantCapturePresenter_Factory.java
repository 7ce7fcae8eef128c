/*
 * Builds AcuantCapturePresenter instances for Dagger. get() calls the no-argument constructor and
 * then sets the three injected fields through the members injector's static setters, in this
 * order: acuant repository, context, cache repository. Each get() asks every provider for a value
 * again, so whether objects are shared depends on the providers passed to create().
 */
package com.calvirel.presenter;

import android.content.Context;

import com.calvirel.domain.repository.AcuantRepository;
import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcuantCapturePresenter_Factory implements Factory<AcuantCapturePresenter> {
    private final Provider<AcuantRepository> acuantRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;
    public AcuantCapturePresenter_Factory(Provider<AcuantRepository> acuantRepositoryProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider) {
        this.acuantRepositoryProvider = acuantRepositoryProvider;
        this.contextProvider = contextProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public AcuantCapturePresenter get() {
        // Construction and field setting are two separate steps, so the injected fields are still
        // null while the presenter's constructor runs.
        AcuantCapturePresenter instance = newAcuantCapturePresenter();
        AcuantCapturePresenter_MembersInjector.injectAcuantRepository(instance, acuantRepositoryProvider.get());
        AcuantCapturePresenter_MembersInjector.injectContext(instance, contextProvider.get());
        AcuantCapturePresenter_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
        return instance;
    }

    public static Factory<AcuantCapturePresenter> create(Provider<AcuantRepository> acuantRepositoryProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider) {
        return new AcuantCapturePresenter_Factory(acuantRepositoryProvider, contextProvider, cacheRepositoryProvider);
    }

    /**
     * Static helper that builds the bare presenter without needing a factory instance.
     */
    public static AcuantCapturePresenter newAcuantCapturePresenter() {
        return new AcuantCapturePresenter();
    }
}
