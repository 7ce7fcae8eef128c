/*
 * Saves a key string through the injected CacheRepository only when the returned Single is
 * subscribed.
 */
package com.calvirel.domain.interactor

import com.calvirel.domain.repository.CacheRepository
import io.reactivex.Single
import javax.inject.Inject

class SaveKey @Inject constructor() : UseCase<Any, String> {

    @Inject
    lateinit var cacheRepository: CacheRepository

    override fun execute(key: String): Single<Any> =
            Single.fromCallable {
                cacheRepository.saveKey(key)
                // Emits a placeholder value, since an RxJava 2 Single cannot carry null.
                Any()
            }
}
