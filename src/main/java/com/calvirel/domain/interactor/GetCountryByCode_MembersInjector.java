/*
 * Fills the countryRepository field of a GetCountryByCode created elsewhere: injectMembers fetches
 * a repository from the provider and passes it to the static injectCountryRepository, which
 * GetCountryByCode_Factory.get also calls right after construction.
 */
package com.calvirel.domain.interactor;

import com.calvirel.domain.repository.CountryRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets countryRepository on an existing GetCountryByCode. The provider is queried on every injection.
 */
public final class GetCountryByCode_MembersInjector implements MembersInjector<GetCountryByCode> {
    private final Provider<CountryRepository> countryRepositoryProvider;

    public GetCountryByCode_MembersInjector(Provider<CountryRepository> countryRepositoryProvider) {
        this.countryRepositoryProvider = countryRepositoryProvider;
    }

    public static MembersInjector<GetCountryByCode> create(Provider<CountryRepository> countryRepositoryProvider) {
        return new GetCountryByCode_MembersInjector(countryRepositoryProvider);
    }

    @Override
    public void injectMembers(GetCountryByCode instance) {
        injectCountryRepository(instance, countryRepositoryProvider.get());
    }

    /**
     * Assigns the field with no checks, so a null repository is stored as null, and the field must
     * stay visible to this package.
     */
    public static void injectCountryRepository(GetCountryByCode instance, CountryRepository countryRepository) {
        instance.countryRepository = countryRepository;
    }
}
