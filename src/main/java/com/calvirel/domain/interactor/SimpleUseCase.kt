/*
 * Contract for use cases that take no input and deliver one result as a Single.
 */
package com.calvirel.domain.interactor

import io.reactivex.Single

interface SimpleUseCase<M> {
    fun execute(): Single<M>
}
