/*
 * Sets countryRepository on a GetCountry that already exists; injectMembers pulls a repository
 * from the provider and delegates to the static injectCountryRepository, which
 * GetCountry_Factory.get also invokes directly once it has built the instance.
 */
package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CountryRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets countryRepository on an existing GetCountry. The provider is queried on every injection.
 */
public final class GetCountry_MembersInjector implements MembersInjector<GetCountry> {
    private final Provider<CountryRepository> countryRepositoryProvider;

    public GetCountry_MembersInjector(Provider<CountryRepository> countryRepositoryProvider) {
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    public static MembersInjector<GetCountry> create(Provider<CountryRepository> countryRepositoryProvider) {
        return new GetCountry_MembersInjector(countryRepositoryProvider);
    }

    @Override
    public void injectMembers(GetCountry instance) {
        injectCountryRepository(instance, countryRepositoryProvider.get());
    }

    /**
     * Overwrites any earlier value without checks; the field must remain reachable from this
     * package.
     */
    public static void injectCountryRepository(GetCountry instance, CountryRepository countryRepository) {
        instance.countryRepository = countryRepository;
    }
}
