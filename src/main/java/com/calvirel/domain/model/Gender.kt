/*
 * Enumerates three gender values; the passport details model requires one of them.
 */
package com.calvirel.domain.model

enum class Gender {
    MALE, FEMALE,NONE
}
