/*
 * Holds the front and back image files together as one immutable value.
 */
package com.calvirel.domain.model

import java.io.File

data class DrivingLicensePictures(val frontImage: File, val backImage: File)
