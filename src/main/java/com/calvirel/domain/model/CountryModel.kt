/*
 * Immutable pairing of a country code and name, compared by value.
 */
package com.calvirel.domain.model

data class CountryModel(val code: String, val name: String)
