/*
 * Mutable record of an integer error code, message and card type.
 */
package com.calvirel.domain.model

data class DidFailErrorList(
    var code  : Int,
    var message : String,
    var cardType : String
)
