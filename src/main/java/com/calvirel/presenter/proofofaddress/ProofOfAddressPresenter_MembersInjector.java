/*
 * Sets ProofOfAddressPresenter's injected CacheRepository field on an instance that already
 * exists, either from a stored provider through injectMembers or directly through the static
 * method the factory calls.
 */
package com.calvirel.presenter.proofofaddress;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProofOfAddressPresenter_MembersInjector implements MembersInjector<ProofOfAddressPresenter> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public ProofOfAddressPresenter_MembersInjector(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<ProofOfAddressPresenter> create(
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new ProofOfAddressPresenter_MembersInjector(cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(ProofOfAddressPresenter instance) {
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  /**
   * Writes the package-visible field directly, which is why this class sits in the presenter's
   * package.
   */
  public static void injectCacheRepository(ProofOfAddressPresenter instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
