/*
 * Sets the three injectable fields of an AcuantCapturePresenter that already exists. injectMembers
 * takes one value from each provider and passes it to the matching static setter.
 * AcuantCapturePresenter_Factory.get() calls the same static setters directly after construction,
 * so both paths write the same fields in the same order. The setters assign package-visible
 * fields, so this class must stay in the presenter's package.
 */
package com.calvirel.presenter;

import android.content.Context;

import com.calvirel.domain.repository.AcuantRepository;
import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcuantCapturePresenter_MembersInjector implements MembersInjector<AcuantCapturePresenter> {
    private final Provider<AcuantRepository> acuantRepositoryProvider;
    private final Provider<Context> contextProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public AcuantCapturePresenter_MembersInjector(Provider<AcuantRepository> acuantRepositoryProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider) {
        this.acuantRepositoryProvider = acuantRepositoryProvider;
        this.contextProvider = contextProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    public static MembersInjector<AcuantCapturePresenter> create(Provider<AcuantRepository> acuantRepositoryProvider, Provider<Context> contextProvider, Provider<CacheRepository> cacheRepositoryProvider) {
        return new AcuantCapturePresenter_MembersInjector(acuantRepositoryProvider, contextProvider, cacheRepositoryProvider);
    }

    @Override
    public void injectMembers(AcuantCapturePresenter instance) {
        // Each call asks the providers again, so a second injectMembers call may replace the
        // fields with different objects, depending on how the providers are scoped.
        injectAcuantRepository(instance, acuantRepositoryProvider.get());
        injectContext(instance, contextProvider.get());
        injectCacheRepository(instance, cacheRepositoryProvider.get());
    }

    /**
     * Plain assignment with no null check; passing null leaves the field null.
     */
    public static void injectAcuantRepository(AcuantCapturePresenter instance, AcuantRepository acuantRepository) {
        instance.acuantRepository = acuantRepository;
    }

    public static void injectContext(AcuantCapturePresenter instance, Context context) {
        instance.context = context;
    }

    public static void injectCacheRepository(AcuantCapturePresenter instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
