/*
 * Dagger factory for ProofOfAddressPresenter: each get call builds a new instance through the
 * Resources constructor and then sets its CacheRepository field before returning it.
 */
package com.calvirel.presenter.proofofaddress;

import android.content.res.Resources;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProofOfAddressPresenter_Factory implements Factory<ProofOfAddressPresenter> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public ProofOfAddressPresenter_Factory(
      Provider<Resources> resourcesProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.resourcesProvider = resourcesProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public ProofOfAddressPresenter get() {
    ProofOfAddressPresenter instance = newProofOfAddressPresenter(resourcesProvider.get());
    // Field injection runs after construction, so the constructor cannot use cacheRepository; it
    // is set before the instance is returned.
    ProofOfAddressPresenter_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    return instance;
  }

  public static Factory<ProofOfAddressPresenter> create(
      Provider<Resources> resourcesProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new ProofOfAddressPresenter_Factory(resourcesProvider, cacheRepositoryProvider);
  }

  /**
   * Plain constructor call with no injection; an instance built only through this leaves
   * cacheRepository unset.
   */
  public static ProofOfAddressPresenter newProofOfAddressPresenter(Resources resources) {
    return new ProofOfAddressPresenter(resources);
  }
}
