/*
 * Fills an OldPaperCaptureFragment's injected fields from three providers: the activity context
 * through the base-class injector, then cacheRepository, then the presenter. create is a plain
 * factory over the constructor. Each static inject method assigns one field, so other code can set
 * a single dependency without a full injector. injectMembers calls get on every provider for each
 * fragment it fills. Whether fragments share a repository or presenter therefore depends on how
 * those providers are scoped. The fragment calls this through injector().inject in onCreate,
 * before it uses either field.
 */
package com.calvirel.ui.fragment.paperlicense;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.OldPaperCapturePresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldPaperCaptureFragment_MembersInjector implements MembersInjector<OldPaperCaptureFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<OldPaperCapturePresenter> oldPaperCapturePresenterProvider;

  public OldPaperCaptureFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<OldPaperCapturePresenter> oldPaperCapturePresenterProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.oldPaperCapturePresenterProvider = oldPaperCapturePresenterProvider;
  }

  public static MembersInjector<OldPaperCaptureFragment> create(
      Provider<Context> activityContextProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<OldPaperCapturePresenter> oldPaperCapturePresenterProvider) {
    return new OldPaperCaptureFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider, oldPaperCapturePresenterProvider);
  }

  @Override
  public void injectMembers(OldPaperCaptureFragment instance) {
    // The base-class field is filled first, then the fragment's own fields, in the order
    // cacheRepository, then presenter.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectOldPaperCapturePresenter(instance, oldPaperCapturePresenterProvider.get());
  }

  public static void injectCacheRepository(OldPaperCaptureFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  public static void injectOldPaperCapturePresenter(OldPaperCaptureFragment instance,
      OldPaperCapturePresenter oldPaperCapturePresenter) {
    instance.oldPaperCapturePresenter = oldPaperCapturePresenter;
  }
}
