package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CountryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a GetCountryByCode with no arguments, then sets its countryRepository from the
 * provider.
 */
public final class GetCountryByCode_Factory implements Factory<GetCountryByCode> {
    private final Provider<CountryRepository> countryRepositoryProvider;

    public GetCountryByCode_Factory(Provider<CountryRepository> countryRepositoryProvider) {
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    @Override
    public GetCountryByCode get() {
        // The lateinit field stays unset until the inject call below has run.
        GetCountryByCode instance = newGetCountryByCode();
        GetCountryByCode_MembersInjector.injectCountryRepository(instance, countryRepositoryProvider.get());
        return instance;
    }

    public static Factory<GetCountryByCode> create(Provider<CountryRepository> countryRepositoryProvider) {
        return new GetCountryByCode_Factory(countryRepositoryProvider);
    }

    public static GetCountryByCode newGetCountryByCode() {
        return new GetCountryByCode();
    }
}
