/*
 * Reads cached user-entered details from the injected CacheRepository inside fromCallable, so the
 * read happens only when the returned Single is subscribed.
 */
package com.calvirel.domain.interactor

import com.calvirel.domain.model.Userdetailssaveddata
import com.calvirel.domain.repository.CacheRepository
import io.reactivex.Single
import javax.inject.Inject

class GetCachedUserEnterDetails @Inject constructor()
    : SimpleUseCase<Userdetailssaveddata> {

    @Inject
    lateinit var cacheRepository: CacheRepository
    override fun execute(): Single<Userdetailssaveddata> =
            Single.fromCallable { cacheRepository.getuserEnterdata() }
}
