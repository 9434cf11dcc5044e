/*
 * Compose Single Retrofit responses with ResponseTransform or, for Unit bodies,
 * UnitResponseTransform, turning Single<Response<T>> into Single<T>.
 */
package com.ixviro.presentation.utils.extensions

import com.ixviro.data.network.transform.ResponseTransform
import com.ixviro.data.network.transform.UnitResponseTransform

import io.reactivex.Single

import retrofit2.Response

fun <T : Any> Single<Response<T>>.toData(): Single<T> {
    return this.compose(ResponseTransform())
}

fun Single<Response<Unit>>.toUnitData(): Single<Unit> {
    return this.compose(UnitResponseTransform())
}
