/*
 * Card read outcome holding optional error text, an empty flag, and optional user details.
 */
package com.calvirel.domain.model

data class AcuantCard (val error: String?, val empty: Boolean, val cardUserDetails: CardUserDetails?)
