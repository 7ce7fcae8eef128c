/*
 * Fills the fragment's injected fields from Dagger providers: the activity context held by the
 * base class, the result presenter and the cache repository. injectMembers calls get on each
 * provider once per injection and assigns the results, create wraps the three providers in a new
 * injector, and the static inject methods assign a single field without going through a provider.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AcuantResultPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcuantResultFragment_MembersInjector implements MembersInjector<AcuantResultFragment> {
    private final Provider<Context> activityContextProvider;
    private final Provider<AcuantResultPresenter> acuantResultPresenterProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public AcuantResultFragment_MembersInjector(
            Provider<Context> activityContextProvider,
            Provider<AcuantResultPresenter> acuantResultPresenterProvider,
            Provider<CacheRepository> cacheRepositoryProvider) {
        this.activityContextProvider = activityContextProvider;
        this.acuantResultPresenterProvider = acuantResultPresenterProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    @Override
    public void injectMembers(AcuantResultFragment instance) {
        // The base-class field is set through the base injector first, then this class's own
        // fields; the fragment's onCreate triggers this through injector().inject.
        BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
        instance.acuantResultPresenter = acuantResultPresenterProvider.get();
        instance.cacheRepository = cacheRepositoryProvider.get();
    }

    public static MembersInjector<AcuantResultFragment> create(
            Provider<Context> activityContextProvider,
            Provider<AcuantResultPresenter> acuantResultPresenterProvider,
            Provider<CacheRepository> cacheRepositoryProvider) {
        return new AcuantResultFragment_MembersInjector(
                activityContextProvider, acuantResultPresenterProvider, cacheRepositoryProvider);
    }

    /**
     * Assigns only the presenter field and is not used by injectMembers.
     */
    public static void injectAcuantResultPresenter(
            AcuantResultFragment instance, AcuantResultPresenter acuantResultPresenter) {
        instance.acuantResultPresenter = acuantResultPresenter;
    }

    public static void injectCacheRepository(
            AcuantResultFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
