/*
 * Looks up a CountryModel by code through the injected CountryRepository, returning its Single as
 * is, so scheduling and errors come from the repository.
 */
package com.calvirel.domain.interactor

import com.calvirel.domain.model.CountryModel
import com.calvirel.domain.repository.CountryRepository
import io.reactivex.Single
import javax.inject.Inject

class GetCountryByCode @Inject constructor()
    : UseCase<CountryModel, String> {

    @Inject
    lateinit var countryRepository: CountryRepository
    override fun execute(code: String): Single<CountryModel> =
        countryRepository.getCountryByCode(code)
}
