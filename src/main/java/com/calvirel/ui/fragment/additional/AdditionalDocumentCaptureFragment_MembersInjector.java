/*
 * Fills the three injectable fields of an AdditionalDocumentCaptureFragment through Dagger's
 * MembersInjector contract. injectMembers reads each provider in turn: the activity context goes
 * in through the base fragment's injector, then the cache repository, then the presenter. The
 * fragment calls setView on the presenter right after its injector call in onCreate, so the
 * presenter must be filled by then.
 */
package com.calvirel.ui.fragment.additional;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AdditionalDocumentCapturePresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdditionalDocumentCaptureFragment_MembersInjector implements MembersInjector<AdditionalDocumentCaptureFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<AdditionalDocumentCapturePresenter> additionalDocumentCapturePresenterProvider;

  public AdditionalDocumentCaptureFragment_MembersInjector(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<AdditionalDocumentCapturePresenter> additionalDocumentCapturePresenterProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.additionalDocumentCapturePresenterProvider = additionalDocumentCapturePresenterProvider;
  }

  public static MembersInjector<AdditionalDocumentCaptureFragment> create(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<AdditionalDocumentCapturePresenter> additionalDocumentCapturePresenterProvider) {
    return new AdditionalDocumentCaptureFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider, additionalDocumentCapturePresenterProvider);
  }

  @Override
  public void injectMembers(AdditionalDocumentCaptureFragment instance) {
    // The base-class field is set first, then this fragment's own fields in declaration order.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectAdditionalDocumentCapturePresenter(instance, additionalDocumentCapturePresenterProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance. No null check is
   * done.
   */
  public static void injectCacheRepository(
      AdditionalDocumentCaptureFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  /**
   * Writes the package-visible presenter field directly. A null here would make the fragment's
   * setView call in onCreate throw.
   */
  public static void injectAdditionalDocumentCapturePresenter(
      AdditionalDocumentCaptureFragment instance,
      AdditionalDocumentCapturePresenter additionalDocumentCapturePresenter) {
    instance.additionalDocumentCapturePresenter = additionalDocumentCapturePresenter;
  }
}
