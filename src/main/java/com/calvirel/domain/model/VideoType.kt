/*
 * Lists video kinds, each paired with a short code string in typeName.
 */
package com.calvirel.domain.model

enum class VideoType(val typeName: String) {
    PASSPORT("VPSPRT"),
    UNKNOWN("VUNKN");
}
