/*
 * Looks up a CountryModel by name by delegating directly to the injected CountryRepository,
 * returning its Single unchanged, errors included.
 */
package com.calvirel.domain.interactor

import com.calvirel.domain.model.CountryModel
import com.calvirel.domain.repository.CountryRepository
import io.reactivex.Single
import javax.inject.Inject

class GetCountry @Inject constructor()
    : UseCase<CountryModel, String> {

    @Inject
    lateinit var countryRepository: CountryRepository
    override fun execute(name: String): Single<CountryModel> =
        countryRepository.getCountry(name)
}
