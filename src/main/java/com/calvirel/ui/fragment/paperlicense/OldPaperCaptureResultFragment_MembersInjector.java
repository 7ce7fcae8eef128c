/*
 * Fills an OldPaperCaptureResultFragment's injected fields from three providers: first the
 * activity context through the base-class injector, then the presenter, then cacheRepository. This
 * order differs from the capture screen's injector, which sets the repository before the
 * presenter. create only wraps the constructor. The static inject methods each assign one field,
 * so one dependency can be set on its own. Every injectMembers call asks each provider again.
 * Shared instances therefore depend on the providers' scoping, and the fragment calls this in
 * onCreate before using either field.
 */
package com.calvirel.ui.fragment.paperlicense;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.OldPaperCaptureResultPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OldPaperCaptureResultFragment_MembersInjector implements MembersInjector<OldPaperCaptureResultFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<OldPaperCaptureResultPresenter> oldPaperCaptureResultPresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public OldPaperCaptureResultFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<OldPaperCaptureResultPresenter> oldPaperCaptureResultPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.oldPaperCaptureResultPresenterProvider = oldPaperCaptureResultPresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<OldPaperCaptureResultFragment> create(
      Provider<Context> activityContextProvider,
      Provider<OldPaperCaptureResultPresenter> oldPaperCaptureResultPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new OldPaperCaptureResultFragment_MembersInjector(activityContextProvider, oldPaperCaptureResultPresenterProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(OldPaperCaptureResultFragment instance) {
    // The base-class activity context is set before the fragment's own two fields.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectOldPaperCaptureResultPresenter(instance, oldPaperCaptureResultPresenterProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectOldPaperCaptureResultPresenter(OldPaperCaptureResultFragment instance,
      OldPaperCaptureResultPresenter oldPaperCaptureResultPresenter) {
    instance.oldPaperCaptureResultPresenter = oldPaperCaptureResultPresenter;
  }

  public static void injectCacheRepository(OldPaperCaptureResultFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
