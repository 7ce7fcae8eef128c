/*
 * Builds PassportCaptureVideoPresenter objects for Dagger. get creates a presenter with the
 * no-argument constructor and then sets its cacheRepository field through the members injector,
 * taking a fresh value from the provider on every call.
 */
package com.calvirel.presenter;

import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PassportCaptureVideoPresenter_Factory implements Factory<PassportCaptureVideoPresenter> {
  private final Provider<CacheRepository> cacheRepositoryProvider;

  public PassportCaptureVideoPresenter_Factory(Provider<CacheRepository> cacheRepositoryProvider) {
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public PassportCaptureVideoPresenter get() {  
    PassportCaptureVideoPresenter instance = newPassportCaptureVideoPresenter();
    // Injection has to follow construction because the presenter receives its repository through a
    // field, not through its constructor.
    PassportCaptureVideoPresenter_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    return instance;
  }

  public static Factory<PassportCaptureVideoPresenter> create(Provider<CacheRepository> cacheRepositoryProvider) {
    return new PassportCaptureVideoPresenter_Factory(cacheRepositoryProvider);
  }

  public static PassportCaptureVideoPresenter newPassportCaptureVideoPresenter() {
    return new PassportCaptureVideoPresenter();
  }
}
