/*
 * Sets a SendLinkCustomerFragment's injected fields from two providers: first the activity context
 * through BaseFragment_MembersInjector, then the cache repository. Each injectMembers call asks
 * both providers for a value again.
 */
package com.calvirel.ui.fragment.sendcustomerlink;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendLinkCustomerFragment_MembersInjector implements MembersInjector<SendLinkCustomerFragment> {
    private final Provider<Context> activityContextProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;

    public SendLinkCustomerFragment_MembersInjector(Provider<Context> activityContextProvider, Provider<CacheRepository> cacheRepositoryProvider) {
        this.activityContextProvider = activityContextProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    public static MembersInjector<SendLinkCustomerFragment> create(Provider<Context> activityContextProvider, Provider<CacheRepository> cacheRepositoryProvider) {
        return new SendLinkCustomerFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider);
    }

    @Override
    public void injectMembers(SendLinkCustomerFragment instance) {
        BaseFragment_MembersInjector.injectActivityContext(instance, this.activityContextProvider.get());
        injectCacheRepository(instance, this.cacheRepositoryProvider.get());
    }

    /**
     * Writes the field directly, so cacheRepository in the fragment cannot be private.
     */
    public static void injectCacheRepository(SendLinkCustomerFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
