/*
 * loadInitial completes with no value, while the rate-dialog permission arrives as a Single.
 */
package com.ixviro.domain.repository

import io.reactivex.Completable
import io.reactivex.Single

interface ABTestingRepository {
    fun loadInitial(): Completable

    fun isRemoteAllowToShowAppRateDialog(): Single<Boolean>
}
