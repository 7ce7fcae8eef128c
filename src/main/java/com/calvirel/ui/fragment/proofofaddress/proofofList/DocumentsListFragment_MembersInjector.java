/*
 * Dagger MembersInjector for DocumentsListFragment. It holds three providers and, in
 * injectMembers, takes one instance from each: the activity context goes through the base
 * fragment's injector, and the cache repository and presenter are written straight into the
 * fragment's package-private fields.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.DocumentListPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class DocumentsListFragment_MembersInjector implements MembersInjector<DocumentsListFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<DocumentListPresenter> documentListPresenterProvider;

  public DocumentsListFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<DocumentListPresenter> documentListPresenterProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.documentListPresenterProvider = documentListPresenterProvider;
  }

  public static MembersInjector<DocumentsListFragment> create(
      Provider<Context> activityContextProvider, Provider<CacheRepository> cacheRepositoryProvider,
      Provider<DocumentListPresenter> documentListPresenterProvider) {
    return new DocumentsListFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider, documentListPresenterProvider);
  }

  /**
   * Each call asks every provider for an instance, so the scope bound to each provider decides
   * whether instances are shared.
   */
  @Override
  public void injectMembers(DocumentsListFragment instance) {
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectDocumentListPresenter(instance, documentListPresenterProvider.get());
  }

  /**
   * Static so callers can assign a single field without building an injector.
   */
  public static void injectCacheRepository(DocumentsListFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  public static void injectDocumentListPresenter(DocumentsListFragment instance,
      DocumentListPresenter documentListPresenter) {
    instance.documentListPresenter = documentListPresenter;
  }
}
