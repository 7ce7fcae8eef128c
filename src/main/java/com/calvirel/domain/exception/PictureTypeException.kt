/*
 * Exception exposing its message through errorMessage as well as the standard message.
 */
package com.calvirel.domain.exception

class PictureTypeException(val errorMessage: String) : Exception(errorMessage)
