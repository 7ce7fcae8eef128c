/*
 * Contract for use cases that take one parameter of type P and deliver a Single of M.
 */
package com.calvirel.domain.interactor

import io.reactivex.Single

interface UseCase<M, P> {
    fun execute(pictureType: P): Single<M>
}
