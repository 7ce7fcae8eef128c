/*
 * Returns the country name list from the injected CountryRepository's loadCountries, passing its
 * Single through unchanged.
 */
package com.calvirel.domain.interactor

import com.calvirel.domain.repository.CountryRepository
import io.reactivex.Single
import javax.inject.Inject

class GetCountryNames @Inject constructor()
    : SimpleUseCase<List<String>> {

    @Inject
    lateinit var countryRepository: CountryRepository
    override fun execute(): Single<List<String>> =
        countryRepository.loadCountries()
}
