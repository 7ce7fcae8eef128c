/*
 * Supplies PhotoActionsFragment with the activity context, an ActionsPresenter and a
 * CacheRepository, taken from three providers that are held since construction. injectMembers
 * hands the context to the base fragment's injector before it sets this fragment's two fields. It
 * reads each provider once per call, so the provider's own binding decides whether instances are
 * shared.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoActionsFragment_MembersInjector implements MembersInjector<PhotoActionsFragment> {
    private final Provider<Context> activityContextProvider;

    private final Provider<ActionsPresenter> actionsPresenterProvider;

    private final Provider<CacheRepository> cacheRepositoryProvider;

    public PhotoActionsFragment_MembersInjector(Provider<Context> activityContextProvider,
                                                Provider<ActionsPresenter> actionsPresenterProvider,
                                                Provider<CacheRepository> chacheRepositoryProvider) {

        this.activityContextProvider = activityContextProvider;

        this.actionsPresenterProvider = actionsPresenterProvider;
        this.cacheRepositoryProvider = chacheRepositoryProvider;
    }

    /**
     * Static factory that only forwards its providers; nothing is resolved until injectMembers
     * runs.
     */
    public static MembersInjector<PhotoActionsFragment> create(Provider<Context> activityContextProvider,
                                                               Provider<ActionsPresenter> actionsPresenterProvider,
                                                               Provider<CacheRepository> chacheRepositoryProvider) {

        return new PhotoActionsFragment_MembersInjector(activityContextProvider,
                actionsPresenterProvider, chacheRepositoryProvider);
    }

    @Override
    public void injectMembers(PhotoActionsFragment instance) {
        BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());

        injectActionsPresenter(instance, actionsPresenterProvider.get());
        injectCacheRepository(instance,cacheRepositoryProvider.get());
    }

    /**
     * Both setters assign the fragment's fields directly, so they depend on those fields being
     * reachable from this package. Each one can be used alone to set a single dependency.
     */
    public static void injectActionsPresenter(PhotoActionsFragment instance,
                                              ActionsPresenter actionsPresenter) {
        instance.actionsPresenter = actionsPresenter;
    }
    public static void injectCacheRepository(PhotoActionsFragment instance,
                                             CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
