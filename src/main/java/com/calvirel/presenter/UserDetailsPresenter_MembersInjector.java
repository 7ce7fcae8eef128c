/*
 * Fills the five dependency fields of an existing UserDetailsPresenter. injectMembers pulls one
 * value from each stored provider and hands it to a static setter. UserDetailsPresenter_Factory
 * calls the same static setters directly when it builds a presenter, so both routes write the
 * fields in the same order: country names, country, country by code, cached entered details, then
 * cache repository. The setters assign the presenter's fields directly, so those fields must stay
 * reachable from this package.
 */
package com.calvirel.presenter;

import com.calvirel.domain.interactor.GetCachedUserEnterDetails;
import com.calvirel.domain.interactor.GetCountry;
import com.calvirel.domain.interactor.GetCountryByCode;
import com.calvirel.domain.interactor.GetCountryNames;
import com.calvirel.domain.repository.CacheRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserDetailsPresenter_MembersInjector implements MembersInjector<UserDetailsPresenter> {
  /**
   * Providers are kept instead of their values so that values are fetched at injection time, once
   * per injectMembers call.
   */
  private final Provider<GetCountryNames> getCountryNamesProvider;

  private final Provider<GetCountry> getCountryProvider;

  private final Provider<GetCountryByCode> getCountryByCodeProvider;

  private final Provider<GetCachedUserEnterDetails> getCachedUserEnterDetailsProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  public UserDetailsPresenter_MembersInjector(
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

  public static MembersInjector<UserDetailsPresenter> create(
      Provider<GetCountryNames> getCountryNamesProvider,
      Provider<GetCountry> getCountryProvider,
      Provider<GetCountryByCode> getCountryByCodeProvider,
      Provider<GetCachedUserEnterDetails> getCachedUserEnterDetailsProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new UserDetailsPresenter_MembersInjector(getCountryNamesProvider, getCountryProvider, getCountryByCodeProvider, getCachedUserEnterDetailsProvider, cacheRepositoryProvider);
  }

  @Override
  public void injectMembers(UserDetailsPresenter instance) {
    injectGetCountryNames(instance, getCountryNamesProvider.get());
    injectGetCountry(instance, getCountryProvider.get());
    injectGetCountryByCode(instance, getCountryByCodeProvider.get());
    injectGetCachedUserEnterDetails(instance, getCachedUserEnterDetailsProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
  }

  /**
   * Static and stateless, so it works without an injector instance; a null argument is stored as
   * is, since no check is made.
   */
  public static void injectGetCountryNames(UserDetailsPresenter instance,
      GetCountryNames getCountryNames) {
    instance.getCountryNames = getCountryNames;
  }

  public static void injectGetCountry(UserDetailsPresenter instance, GetCountry getCountry) {
    instance.getCountry = getCountry;
  }

  public static void injectGetCountryByCode(UserDetailsPresenter instance,
      GetCountryByCode getCountryByCode) {
    instance.getCountryByCode = getCountryByCode;
  }

  public static void injectGetCachedUserEnterDetails(UserDetailsPresenter instance,
      GetCachedUserEnterDetails getCachedUserEnterDetails) {
    instance.getCachedUserEnterDetails = getCachedUserEnterDetails;
  }

  public static void injectCacheRepository(UserDetailsPresenter instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }
}
