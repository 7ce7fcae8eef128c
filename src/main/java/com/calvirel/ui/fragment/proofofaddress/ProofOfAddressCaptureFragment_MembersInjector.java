/*
 * Dagger members injector for the proof-of-address capture fragment. It holds three providers, one
 * per injected member. injectMembers asks each provider for a value and assigns it: the activity
 * context through the base fragment's injector, then the presenter and the cache repository
 * through the static helpers. The helpers write the fragment's fields directly, so those fields
 * must stay non-private for these writes to compile.
 */
package com.calvirel.ui.fragment.proofofaddress;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.proofofaddress.ProofOfAddressPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProofOfAddressCaptureFragment_MembersInjector
    implements MembersInjector<ProofOfAddressCaptureFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<ProofOfAddressPresenter> proofOfAddressPresenterProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public ProofOfAddressCaptureFragment_MembersInjector(
      Provider<Context> activityContextProvider,
      Provider<ProofOfAddressPresenter> proofOfAddressPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.activityContextProvider = activityContextProvider;
    this.proofOfAddressPresenterProvider = proofOfAddressPresenterProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<ProofOfAddressCaptureFragment> create(
      Provider<Context> activityContextProvider,
      Provider<ProofOfAddressPresenter> proofOfAddressPresenterProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new ProofOfAddressCaptureFragment_MembersInjector(
        activityContextProvider, proofOfAddressPresenterProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(ProofOfAddressCaptureFragment instance) {
    // Base class members are injected first, then this class's fields in declaration order.
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    injectProofOfAddressPresenter(instance, proofOfAddressPresenterProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  /**
   * Also callable on its own to set just the presenter on an existing instance.
   */
  public static void injectProofOfAddressPresenter(ProofOfAddressCaptureFragment instance,
      ProofOfAddressPresenter proofOfAddressPresenter) {
    instance.proofOfAddressPresenter = proofOfAddressPresenter;
  }

  public static void injectCacheRepository(ProofOfAddressCaptureFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
