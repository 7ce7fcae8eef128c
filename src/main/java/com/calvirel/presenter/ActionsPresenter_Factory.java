/*
 * Builds ActionsPresenter instances for Dagger: get() calls the no-argument constructor, then sets
 * cacheRepository through ActionsPresenter_MembersInjector using a value taken from the provider
 * on that call.
 */
package com.calvirel.presenter;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionsPresenter_Factory implements Factory<ActionsPresenter> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public ActionsPresenter_Factory(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public ActionsPresenter get() {
    // Each call returns a new presenter; whether the repository instance is shared depends on the
    // provider behind it.
    ActionsPresenter instance = newActionsPresenter();
    ActionsPresenter_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    return instance;
  }

  public static Factory<ActionsPresenter> create(Provider<CacheRepository> cacheRepositoryProvider) {
    return new ActionsPresenter_Factory(cacheRepositoryProvider);
  }

  public static ActionsPresenter newActionsPresenter() {
    return new ActionsPresenter();
  }
}
