/*
 * Mutable record of a message, request text and a success flag.
 */
package com.calvirel.domain.model

data class FailErrorList(
    var message : String,
    var request : String,
    var successmsg : Boolean
)
