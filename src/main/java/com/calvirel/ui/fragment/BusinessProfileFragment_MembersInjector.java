/*
 * Fills the profile fragment's injected fields from Dagger providers: the activity context held by
 * the base class, the cache repository, the actions presenter and the profile presenter.
 * injectMembers calls get on each provider once per injection and assigns the results in that
 * order, create builds an injector from the four providers, and each static inject method assigns
 * one field from a ready value without going through a provider.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ActionsPresenter;
import com.calvirel.presenter.BusinessProfilePresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessProfileFragment_MembersInjector implements MembersInjector<BusinessProfileFragment> {
    private final Provider<Context> activityContextProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;
    private final Provider<ActionsPresenter> actionsPresenterProvider;
    private final Provider<BusinessProfilePresenter> businessProfilePresenterProvider;

    /**
     * Stores the four providers unchanged; their order must match the create parameters.
     */
    public BusinessProfileFragment_MembersInjector(
            Provider<Context> activityContextProvider,
            Provider<CacheRepository> cacheRepositoryProvider,
            Provider<ActionsPresenter> actionsPresenterProvider,
            Provider<BusinessProfilePresenter> businessProfilePresenterProvider) {
        this.activityContextProvider = activityContextProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.actionsPresenterProvider = actionsPresenterProvider;
        this.businessProfilePresenterProvider = businessProfilePresenterProvider;
    }

    @Override
    public void injectMembers(BusinessProfileFragment instance) {
        // The base-class context is set first through the base injector, then this class's three
        // fields; the fragment's onCreate triggers this through injector().inject.
        BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
        instance.cacheRepository = cacheRepositoryProvider.get();
        instance.actionsPresenter = actionsPresenterProvider.get();
        instance.businessProfilePresenter = businessProfilePresenterProvider.get();
    }

    /**
     * Factory that forwards the four providers to the constructor in the same order.
     */
    public static MembersInjector<BusinessProfileFragment> create(
            Provider<Context> activityContextProvider,
            Provider<CacheRepository> cacheRepositoryProvider,
            Provider<ActionsPresenter> actionsPresenterProvider,
            Provider<BusinessProfilePresenter> businessProfilePresenterProvider) {
        return new BusinessProfileFragment_MembersInjector(
                activityContextProvider,
                cacheRepositoryProvider,
                actionsPresenterProvider,
                businessProfilePresenterProvider);
    }

    /**
     * Each static setter assigns only its own field and is not used by injectMembers.
     */
    public static void injectCacheRepository(
            BusinessProfileFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    public static void injectActionsPresenter(
            BusinessProfileFragment instance, ActionsPresenter actionsPresenter) {
        instance.actionsPresenter = actionsPresenter;
    }

    public static void injectBusinessProfilePresenter(
            BusinessProfileFragment instance,
            BusinessProfilePresenter businessProfilePresenter) {
        instance.businessProfilePresenter = businessProfilePresenter;
    }
}
