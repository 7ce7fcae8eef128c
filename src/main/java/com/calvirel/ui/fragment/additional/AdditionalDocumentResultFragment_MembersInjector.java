/*
 * Fills the dependency fields of an AdditionalDocumentResultFragment from three Dagger providers:
 * the activity context, the result presenter and the cache repository. The constructor and create
 * only store the providers, so nothing is resolved until injectMembers runs. injectMembers then
 * calls get() on each provider once per call. The context goes through the shared
 * BaseFragment_MembersInjector, and the presenter and repository go through the static helpers
 * below, which write the fragment's fields directly.
 */
package com.calvirel.ui.fragment.additional;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.AdditionalDocumentResultPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdditionalDocumentResultFragment_MembersInjector implements MembersInjector<AdditionalDocumentResultFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<AdditionalDocumentResultPresenter> additionalDocumentResultPresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public AdditionalDocumentResultFragment_MembersInjector(
      Provider<Context> activityContextProvider,
      Provider<AdditionalDocumentResultPresenter> additionalDocumentResultPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.additionalDocumentResultPresenterProvider = additionalDocumentResultPresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<AdditionalDocumentResultFragment> create(
      Provider<Context> activityContextProvider,
      Provider<AdditionalDocumentResultPresenter> additionalDocumentResultPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new AdditionalDocumentResultFragment_MembersInjector(activityContextProvider, additionalDocumentResultPresenterProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(AdditionalDocumentResultFragment instance) {
    // Each get() runs on every injection, so whether two fragments share a presenter or repository
    // depends on how those providers are scoped.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectAdditionalDocumentResultPresenter(instance, additionalDocumentResultPresenterProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectAdditionalDocumentResultPresenter(
      AdditionalDocumentResultFragment instance,
      AdditionalDocumentResultPresenter additionalDocumentResultPresenter) {
    // The value is assigned with no null check, so a null from the provider lands in the field as
    // is.
    instance.additionalDocumentResultPresenter = additionalDocumentResultPresenter;
  }

  public static void injectCacheRepository(AdditionalDocumentResultFragment instance,
      CacheRepository cacheRepository) {
    // Like the presenter helper, this can also be called on its own to set just one field, for
    // example from a test.
    instance.cacheRepository = cacheRepository;
  }
}
