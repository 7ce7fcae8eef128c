/*
 * Fills the package-private cacheRepository field of an already-built ActionsPresenter for Dagger.
 * injectMembers draws a value from the provider, and the static injectCacheRepository is also used
 * by ActionsPresenter_Factory, so both paths set the field the same way.
 */
package com.calvirel.presenter;

import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionsPresenter_MembersInjector implements MembersInjector<ActionsPresenter> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public ActionsPresenter_MembersInjector(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  public static MembersInjector<ActionsPresenter> create(
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new ActionsPresenter_MembersInjector(cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(ActionsPresenter instance) {
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  /**
   * Writes the field directly, which works because the field has package access and this class
   * shares its package.
   */
  public static void injectCacheRepository(ActionsPresenter instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
