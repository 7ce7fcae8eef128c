/*
 * Fills the three injected members of a ProofOfAddressResultFragment for Dagger. injectMembers
 * takes one value from each provider and sets them in a fixed order. The activity context goes
 * first, through the base fragment's injector. The cache repository and the presenter follow, each
 * assigned directly through the static helpers below.
 */
package com.calvirel.ui.fragment.proofofaddress;

import android.content.Context;

import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.ProofOfAddressResultPresenter;
import com.calvirel.ui.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProofOfAddressResultFragment_MembersInjector implements MembersInjector<ProofOfAddressResultFragment> {
  private final Provider<Context> activityContextProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<ProofOfAddressResultPresenter> proofOfAddressResultPresenterProvider;

  /**
   * The providers are only stored here; no dependency is obtained until injectMembers runs.
   */
  public ProofOfAddressResultFragment_MembersInjector(Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ProofOfAddressResultPresenter> proofOfAddressResultPresenterProvider) {
    this.activityContextProvider = activityContextProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.proofOfAddressResultPresenterProvider = proofOfAddressResultPresenterProvider;
  }

  public static MembersInjector<ProofOfAddressResultFragment> create(
      Provider<Context> activityContextProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ProofOfAddressResultPresenter> proofOfAddressResultPresenterProvider) {
    return new ProofOfAddressResultFragment_MembersInjector(activityContextProvider, cacheRepositoryProvider, proofOfAddressResultPresenterProvider);
  }

  @Override
  public void injectMembers(ProofOfAddressResultFragment instance) {
    BaseFragment_MembersInjector.injectActivityContext(instance, activityContextProvider.get());
    // The static helpers assign the fragment's package-private fields directly, which works
    // because this class shares the fragment's package.
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectProofOfAddressResultPresenter(instance, proofOfAddressResultPresenterProvider.get());
  }

  public static void injectCacheRepository(ProofOfAddressResultFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  public static void injectProofOfAddressResultPresenter(ProofOfAddressResultFragment instance,
      ProofOfAddressResultPresenter proofOfAddressResultPresenter) {
    instance.proofOfAddressResultPresenter = proofOfAddressResultPresenter;
  }
}
