/*
 * Adapts PresenterModule.provideHomePresenter to Dagger's Factory. Each get call takes fresh
 * values from both providers, passes them to the module method and returns its result.
 */
package com.calvirel.presenter;

import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {
  private final PresenterModule module;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<GetKey> getKeyProvider;

  public PresenterModule_ProvideHomePresenterFactory(PresenterModule module,
      Provider<CacheRepository> cacheRepositoryProvider, Provider<GetKey> getKeyProvider) {
    this.module = module;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.getKeyProvider = getKeyProvider;
  }

  @Override
  public HomePresenter get() {  
    // A null from the module method fails here with the given message instead of reaching callers.
    // The module shown always returns a new object, so with it the check passes.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(cacheRepositoryProvider.get(), getKeyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter> create(PresenterModule module,
      Provider<CacheRepository> cacheRepositoryProvider, Provider<GetKey> getKeyProvider) {
    return new PresenterModule_ProvideHomePresenterFactory(module, cacheRepositoryProvider, getKeyProvider);
  }
}
