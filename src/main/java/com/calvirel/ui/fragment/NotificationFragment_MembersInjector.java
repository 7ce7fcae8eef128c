/*
 * Fills NotificationFragment's injected fields from three providers: the activity context goes
 * through the base fragment's injector, then the presenter and cache repository are set directly.
 * Each injectMembers call takes one value from every provider, and the provider decides whether
 * that value is new or shared.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.NotificationPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationFragment_MembersInjector implements MembersInjector<NotificationFragment> {
    private final Provider<Context> activityContextProvider;

    private final Provider<NotificationPresenter> notificationPresenterProvider;

    private final Provider<CacheRepository> cacheRepositoryProvider;

    public NotificationFragment_MembersInjector(Provider<Context> activityContextProvider,
                                                Provider<NotificationPresenter> notificationPresenterProvider,
                                                Provider<CacheRepository> cacheRepositoryProvider) {

        this.activityContextProvider = activityContextProvider;

        this.notificationPresenterProvider = notificationPresenterProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    /**
     * Only stores the providers; none of them is asked for a value until injectMembers runs.
     */
    public static MembersInjector<NotificationFragment> create(Provider<Context> activityContextProvider,
                                                               Provider<NotificationPresenter> notificationPresenterProvider,
                                                               Provider<CacheRepository> cacheRepositoryProvider) {

        return new NotificationFragment_MembersInjector(activityContextProvider,
                notificationPresenterProvider, cacheRepositoryProvider);
    }

    @Override
    public void injectMembers(NotificationFragment instance) {
        // The inherited context field is set first, then this fragment's own fields, following the
        // class hierarchy from base class to subclass.
        BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());


        injectNotificationPresenter(instance, notificationPresenterProvider.get());
        injectCacheRepository(instance, cacheRepositoryProvider.get());
    }

    /**
     * These static setters write straight to the fragment's package-private fields, which is why
     * this class shares the fragment's package. Each one can set a single field without running a
     * full injection.
     */
    public static void injectNotificationPresenter(NotificationFragment instance, NotificationPresenter notificationPresenter) {
        instance.notificationPresenter = notificationPresenter;
    }

    public static void injectCacheRepository(NotificationFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
