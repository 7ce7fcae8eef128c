/*
 * Holds personal and address details a user entered, with every field nullable and mutable, for
 * storage through setuserEnterdata.
 */
package com.calvirel.domain.model

data class Userdetailssaveddata(
    var fName: String?,
    var surName: String?,
    var cdateOfBirth: String?,
    var addline1: String?,
    var addline2: String?,
    var town: String?,
    var county: String?,
    var scountry: String?,
    var postalCode: String?,
    var email: String?,
    var mobile: String?
)
