/*
 * Fills the three injected fields of a VideoActionsFragment from the providers given at
 * construction. Each injectMembers call takes a fresh get() from every provider, in a fixed order:
 * the activity context through the base fragment's injector, then the cache repository, then the
 * presenter. The fragment's onCreate calls setView on the presenter right after its inject call,
 * so the presenter field must be set by then. The public static inject methods each write one
 * package-visible field directly.
 */
package com.calvirel.ui.fragment;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.VideoActionsPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoActionsFragment_MembersInjector implements MembersInjector<VideoActionsFragment> {
    private final Provider<Context> activityContextProvider;

    private final Provider<CacheRepository> cacheRepositoryProvider;

    private final Provider<VideoActionsPresenter> videoActionsPresenterProvider;

    /**
     * Providers are only stored here; none is called until injectMembers, so construction has no
     * side effects on the dependencies.
     */
    public VideoActionsFragment_MembersInjector(Provider<Context> activityContextProvider,
                                                Provider<CacheRepository> cacheRepositoryProvider,
                                                Provider<VideoActionsPresenter> videoActionsPresenterProvider) {
        this.activityContextProvider = activityContextProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.videoActionsPresenterProvider = videoActionsPresenterProvider;
    }

    public static MembersInjector<VideoActionsFragment> create(
            Provider<Context> activityContextProvider,
            Provider<CacheRepository> cacheRepositoryProvider,
            Provider<VideoActionsPresenter> videoActionsPresenterProvider) {
        return new VideoActionsFragment_MembersInjector(activityContextProvider,
                cacheRepositoryProvider, videoActionsPresenterProvider);
    }

    @Override
    public void injectMembers(VideoActionsFragment instance) {
        // The base class field is set through its own injector, so the fragment is fully populated
        // only after all three calls finish.
        BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
        injectCacheRepository(instance, cacheRepositoryProvider.get());
        injectVideoActionsPresenter(instance, videoActionsPresenterProvider.get());
    }

    public static void injectCacheRepository(VideoActionsFragment instance,
            CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }

    public static void injectVideoActionsPresenter(VideoActionsFragment instance,
            VideoActionsPresenter videoActionsPresenter) {
        instance.videoActionsPresenter = videoActionsPresenter;
    }
}
