/*
 * Sets countryRepository on a GetCountryNames built elsewhere; injectMembers takes one repository
 * from the provider and routes it through injectCountryRepository, the same static method
 * GetCountryNames_Factory.get uses after calling the no-argument constructor.
 */
package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CountryRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets countryRepository on an existing GetCountryNames. The provider is queried on every injection.
 */
public final class GetCountryNames_MembersInjector implements MembersInjector<GetCountryNames> {
    private final Provider<CountryRepository> countryRepositoryProvider;

    public GetCountryNames_MembersInjector(Provider<CountryRepository> countryRepositoryProvider) {
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    public static MembersInjector<GetCountryNames> create(Provider<CountryRepository> countryRepositoryProvider) {
        return new GetCountryNames_MembersInjector(countryRepositoryProvider);
    }

    @Override
    public void injectMembers(GetCountryNames instance) {
        injectCountryRepository(instance, countryRepositoryProvider.get());
    }

    /**
     * Plain field assignment: whatever the caller passes, null included, replaces the earlier
     * value, and the field needs package visibility.
     */
    public static void injectCountryRepository(GetCountryNames instance, CountryRepository countryRepository) {
        instance.countryRepository = countryRepository;
    }
}
