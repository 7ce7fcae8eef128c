/*
 * Fills the injected fields of PassportVideoCaptureFragment from Dagger providers. injectMembers
 * asks each provider for an instance on every call, sets the base fragment's activity context
 * through BaseFragment_MembersInjector, and then sets the presenter and cache repository. The
 * static inject methods write the package-visible fields directly, which is why those fields
 * cannot be private.
 */
package com.calvirel.ui.fragment.passport;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.PassportCaptureVideoPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PassportVideoCaptureFragment_MembersInjector implements MembersInjector<PassportVideoCaptureFragment> {
    private final Provider<Context> activityContextProvider;
    private final Provider<PassportCaptureVideoPresenter> passportCaptureVideoPresenterProvider;
    private final Provider<CacheRepository> cacheRepositoryProvider;

    /**
     * Keeps the providers and does not call them; they are called only from injectMembers.
     */
    public PassportVideoCaptureFragment_MembersInjector(Provider<Context> activityContextProvider, Provider<PassportCaptureVideoPresenter> passportCaptureVideoPresenterProvider, Provider<CacheRepository> cacheRepositoryProvider) {

        this.activityContextProvider = activityContextProvider;
        this.passportCaptureVideoPresenterProvider = passportCaptureVideoPresenterProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
    }

    public static MembersInjector<PassportVideoCaptureFragment> create(Provider<Context> activityContextProvider, Provider<PassportCaptureVideoPresenter> passportCaptureVideoPresenterProvider, Provider<CacheRepository> cacheRepositoryProvider) {
        return new PassportVideoCaptureFragment_MembersInjector(activityContextProvider, passportCaptureVideoPresenterProvider, cacheRepositoryProvider);
    }

    /**
     * Each Provider.get may return a new or shared instance, depending on the binding's scope.
     */
    @Override
    public void injectMembers(PassportVideoCaptureFragment instance) {
        BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
        injectPassportCaptureVideoPresenter(instance, passportCaptureVideoPresenterProvider.get());
        injectCacheRepository(instance, cacheRepositoryProvider.get());
    }

    public static void injectPassportCaptureVideoPresenter(PassportVideoCaptureFragment instance, PassportCaptureVideoPresenter passportCaptureVideoPresenter) {
        instance.passportCaptureVideoPresenter = passportCaptureVideoPresenter;
    }

    public static void injectCacheRepository(PassportVideoCaptureFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
