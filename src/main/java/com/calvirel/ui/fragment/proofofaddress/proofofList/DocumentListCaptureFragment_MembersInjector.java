/*
 * Fills the injected fields of DocumentListCaptureFragment from three providers: the activity
 * Context through BaseFragment_MembersInjector, then the ProofOfAddressPresenter and the
 * CacheRepository. The constructor and create only store the providers. Each injectMembers call
 * fetches a value from every provider, so whether the presenter or repository instance is shared
 * between fragments depends on how those providers are scoped. The static inject methods assign
 * the fields directly, which requires them to be visible within the package rather than private.
 */
package com.calvirel.ui.fragment.proofofaddress.proofofList;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.proofofaddress.ProofOfAddressPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentListCaptureFragment_MembersInjector implements MembersInjector<DocumentListCaptureFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<ProofOfAddressPresenter> proofOfAddressPresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public DocumentListCaptureFragment_MembersInjector(
      Provider<Context> activityContextProvider,
      Provider<ProofOfAddressPresenter> proofOfAddressPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.proofOfAddressPresenterProvider = proofOfAddressPresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<DocumentListCaptureFragment> create(
      Provider<Context> activityContextProvider,
      Provider<ProofOfAddressPresenter> proofOfAddressPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new DocumentListCaptureFragment_MembersInjector(activityContextProvider, proofOfAddressPresenterProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(DocumentListCaptureFragment instance) {
    // The base-class Context is set first, followed by this fragment's own two fields; the
    // fragment reads the presenter and repository right after calling inject in onCreate.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectProofOfAddressPresenter(instance, proofOfAddressPresenterProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  public static void injectProofOfAddressPresenter(DocumentListCaptureFragment instance,
      ProofOfAddressPresenter proofOfAddressPresenter) {
    // Plain field assignment with no null check; the provider's value is stored as given.
    instance.proofOfAddressPresenter = proofOfAddressPresenter;
  }

  public static void injectCacheRepository(DocumentListCaptureFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
