package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetCountryNames with no arguments, then sets its countryRepository from the
 * provider.
 */
public final class GetCountryNames_Factory implements Factory<GetCountryNames> {
    private final Provider<CountryRepository> countryRepositoryProvider;

    public GetCountryNames_Factory(Provider<CountryRepository> countryRepositoryProvider) {
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    @Override
    public GetCountryNames get() {
        // The lateinit field stays unset until the inject call below has run.
        GetCountryNames instance = newGetCountryNames();
        GetCountryNames_MembersInjector.injectCountryRepository(instance, countryRepositoryProvider.get());
        return instance;
    }

    public static Factory<GetCountryNames> create(Provider<CountryRepository> countryRepositoryProvider) {
        return new GetCountryNames_Factory(countryRepositoryProvider);
    }

    public static GetCountryNames newGetCountryNames() {
        return new GetCountryNames();
    }
}
