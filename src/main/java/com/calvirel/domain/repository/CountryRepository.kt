/*
 * Looks up countries reactively: loadCountries emits a list of names, and getCountry or
 * getCountryByCode emits one CountryModel as a Single.
 */
package com.calvirel.domain.repository

import com.calvirel.domain.model.CountryModel

import io.reactivex.Single

interface CountryRepository {
    fun loadCountries(): Single<List<String>>
    fun getCountry(name: String): Single<CountryModel>
    fun getCountryByCode(code: String) : Single<CountryModel>
}
