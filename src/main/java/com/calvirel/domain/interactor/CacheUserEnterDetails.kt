/*
 * Stores user-entered details through the injected CacheRepository, and the write runs only when
 * the returned Single is subscribed.
 */
package com.calvirel.domain.interactor

import com.calvirel.domain.model.Userdetailssaveddata
import com.calvirel.domain.repository.CacheRepository
import io.reactivex.Single
import javax.inject.Inject

class CacheUserEnterDetails @Inject constructor()
    : UseCase<Any, Userdetailssaveddata> {

    @Inject
    lateinit var cacheRepository: CacheRepository
    override fun execute(userdetailssaveddata: Userdetailssaveddata): Single<Any> =
            Single.fromCallable {
                cacheRepository.setuserEnterdata(userdetailssaveddata)
                // Emits a placeholder value because an RxJava 2 Single cannot emit null.
                Any()
            }
}
