/*
 * Reads the stored key from the injected CacheRepository inside fromCallable, so the read happens
 * on subscription.
 */
package com.calvirel.domain.interactor

import com.calvirel.domain.repository.CacheRepository
import io.reactivex.Single
import javax.inject.Inject

class GetKey @Inject constructor() : SimpleUseCase<String> {

    @Inject
    lateinit var cacheRepository: CacheRepository
    override fun execute(): Single<String> =
            Single.fromCallable { cacheRepository.key }
}
