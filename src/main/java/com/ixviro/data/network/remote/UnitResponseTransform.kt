/*
 * Reduces a Retrofit Response<Unit> to Unit when the body is ignored. Transport failures become
 * Network errors, and statuses outside 200–299 fail with the getError result.
 */
package com.ixviro.data.network.remote

import com.ixviro.data.network.remote.model.ResponseException
import com.ixviro.presentation.utils.extensions.getError

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import retrofit2.Response

class UnitResponseTransform : SingleTransformer<Response<Unit>, Unit> {
    /**
     * Unlike ResponseTransform, this updates no connectivity state and never triggers a logout.
     */
    override fun apply(upstream: Single<Response<Unit>>): SingleSource<Unit> {
        return upstream
            .onErrorResumeNext { Single.error(ResponseException.Network(it)) }
            .flatMap { response ->
                if (response.isSuccessful) {
                    Single.just(Unit)
                } else {
                    Single.error(response.getError())
                }
            }
    }
}
