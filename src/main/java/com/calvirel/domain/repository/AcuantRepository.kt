/*
 * Declares a reactive source that yields AcuantCard results for an integer card type.
 */
package com.calvirel.domain.repository

import com.calvirel.domain.model.AcuantCard

import io.reactivex.Flowable

interface AcuantRepository {
    fun processImage(cardType: Int): Flowable<AcuantCard>
}
