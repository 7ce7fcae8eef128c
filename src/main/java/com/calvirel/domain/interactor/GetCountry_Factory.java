package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetCountry with no arguments, then sets its countryRepository from the
 * provider.
 */
public final class GetCountry_Factory implements Factory<GetCountry> {
    private final Provider<CountryRepository> countryRepositoryProvider;

    public GetCountry_Factory(Provider<CountryRepository> countryRepositoryProvider) {
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    @Override
    public GetCountry get() {
        // The lateinit field stays unset until the inject call below has run.
        GetCountry instance = newGetCountry();
        GetCountry_MembersInjector.injectCountryRepository(instance, countryRepositoryProvider.get());
        return instance;
    }

    public static Factory<GetCountry> create(Provider<CountryRepository> countryRepositoryProvider) {
        return new GetCountry_Factory(countryRepositoryProvider);
    }

    public static GetCountry newGetCountry() {
        return new GetCountry();
    }
}
