/*
 * Maps a body-less Retrofit response stream to Unit on success; transport errors become network
 * errors, failing statuses become the getError result, with no host or logout callbacks.
 */
package com.ixviro.data.network.transform

import com.ixviro.data.network.model.ResponseException
import com.ixviro.presentation.utils.extensions.getError

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import kotlin.Unit

import retrofit2.Response

class UnitResponseTransform : SingleTransformer<Response<Unit>, Unit> {

    override fun apply(upstream: Single<Response<Unit>>): SingleSource<Unit> =
        upstream.onErrorResumeNext { Single.error(ResponseException.Network(it)) }
            .flatMap { result ->
                if (result.isSuccessful) Single.just(Unit) else Single.error(result.getError())
            }
}
