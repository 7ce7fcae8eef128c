/*
 * Wraps PresenterModule's HomePresenter method as a Dagger Factory: each get call fetches a
 * CacheRepository and a GetKey from the stored providers and passes them to that module method.
 */
package com.calvirel.presenter.di;

import com.calvirel.domain.interactor.GetKey;
import com.calvirel.domain.repository.CacheRepository;
import com.calvirel.presenter.HomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PresenterModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {
  private final PresenterModule module;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<GetKey> getKeyProvider;

  public PresenterModule_ProvideHomePresenterFactory(
      PresenterModule module,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<GetKey> getKeyProvider) {
    this.module = module;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.getKeyProvider = getKeyProvider;
  }

  @Override
  public HomePresenter get() {
    // The module method is not marked nullable, so a null return throws a NullPointerException
    // here with this message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideHomePresenter(cacheRepositoryProvider.get(), getKeyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor; it stores the providers without calling them.
   */
  public static Factory<HomePresenter> create(
      PresenterModule module,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<GetKey> getKeyProvider) {
    return new PresenterModule_ProvideHomePresenterFactory(
        module, cacheRepositoryProvider, getKeyProvider);
  }
}
