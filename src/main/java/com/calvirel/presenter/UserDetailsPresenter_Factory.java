/*
 * Builds ready-to-use UserDetailsPresenter objects for Dagger. The constructor stores five
 * providers, and each get() call creates a fresh presenter, pulls one value from each provider and
 * passes it to the matching static setter of UserDetailsPresenter_MembersInjector. The static
 * create method is another way to build the factory, while newUserDetailsPresenter skips injection
 * entirely.
 */
package com.calvirel.presenter;

import com.calvirel.domain.interactor.GetCachedUserEnterDetails;
import com.calvirel.domain.interactor.GetCountry;
import com.calvirel.domain.interactor.GetCountryByCode;
import com.calvirel.domain.interactor.GetCountryNames;
import com.calvirel.domain.repository.CacheRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailsPresenter_Factory implements Factory<UserDetailsPresenter> {
  /**
   * Each provider is queried once per get() call, so whether two presenters share a dependency
   * depends on how that provider is scoped, not on this class.
   */
  private final Provider<GetCountryNames> getCountryNamesProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetCountryByCode> getCountryByCodeProvider;

  private final Provider<GetCachedUserEnterDetails> getCachedUserEnterDetailsProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public UserDetailsPresenter_Factory(
      Provider<GetCountryNames> getCountryNamesProvider,
      Provider<GetCountry> getCountryProvider,
      Provider<GetCountryByCode> getCountryByCodeProvider,
      Provider<GetCachedUserEnterDetails> getCachedUserEnterDetailsProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.getCountryNamesProvider = getCountryNamesProvider;
    this.getCountryProvider = getCountryProvider;
    this.getCountryByCodeProvider = getCountryByCodeProvider;
    this.getCachedUserEnterDetailsProvider = getCachedUserEnterDetailsProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public UserDetailsPresenter get() {
    // Fields are set only after construction, through the injector's static setters, so the
    // presenter's no-argument constructor cannot rely on any of them.
    UserDetailsPresenter instance = new UserDetailsPresenter();
    UserDetailsPresenter_MembersInjector.injectGetCountryNames(instance, getCountryNamesProvider.get());
    UserDetailsPresenter_MembersInjector.injectGetCountry(instance, getCountryProvider.get());
    UserDetailsPresenter_MembersInjector.injectGetCountryByCode(instance, getCountryByCodeProvider.get());
    UserDetailsPresenter_MembersInjector.injectGetCachedUserEnterDetails(instance, getCachedUserEnterDetailsProvider.get());
    UserDetailsPresenter_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
    return instance;
  }

  public static Factory<UserDetailsPresenter> create(
      Provider<GetCountryNames> getCountryNamesProvider,
      Provider<GetCountry> getCountryProvider,
      Provider<GetCountryByCode> getCountryByCodeProvider,
      Provider<GetCachedUserEnterDetails> getCachedUserEnterDetailsProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new UserDetailsPresenter_Factory(getCountryNamesProvider, getCountryProvider, getCountryByCodeProvider, getCachedUserEnterDetailsProvider, cacheRepositoryProvider);
  }

  /**
   * No setter is called here, so all five dependency fields of the returned presenter keep their
   * default values.
   */
  public static UserDetailsPresenter newUserDetailsPresenter() {
    return new UserDetailsPresenter();
  }
}
