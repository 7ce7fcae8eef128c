/*
 * Mutable holder of personal details read from a card, where every field is var and only gender
 * and the two facial-match flags are non-null.
 */
package com.calvirel.domain.model

import java.util.Date

data class CardUserDetails(
    var firstName: String?,
    var lastName: String?,
    var dateOfBirth: Date?,
    var address: String?,
    var address2: String?,
    var county: String?,
    var gender: Gender,
    var countryCode: String?,
    var driversLicenseFacialMatch: Boolean,
    var passportFacialMatch: Boolean,
    var city: String?,
    var country: String?,
    var zipPostalCode: String?,
    var placeofBirth: String?
)
