/*
 * Turns a Retrofit response stream into a stream of its body, mapping transport failures and
 * unsuccessful statuses to errors. Transport errors are wrapped before flatMap, so errors raised
 * inside it keep their own type.
 */
package com.ixviro.data.network.transform

import com.ixviro.data.network.model.ResponseException
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.presentation.utils.InternetConnectionManager
import com.ixviro.presentation.utils.extensions.getError

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import java.net.UnknownHostException

import org.koin.java.KoinJavaComponent

import retrofit2.Response

class ResponseTransform<T : Any> : SingleTransformer<Response<T>, T> {

    /**
     * Both are resolved lazily through Koin on first access, not at construction.
     */
    private val internetConnectionManager: InternetConnectionManager by KoinJavaComponent.inject(InternetConnectionManager::class.java)
    private val logoutRepositoryImpl: LogoutRepository by KoinJavaComponent.inject(LogoutRepository::class.java)

    override fun apply(upstream: Single<Response<T>>): SingleSource<T> =
        upstream.onErrorResumeNext {
            // Only a missing host reports the host unavailable; other transport errors are just
            // wrapped.
            if (it is UnknownHostException) internetConnectionManager.onHostUnavailable()
            Single.error(ResponseException.Network(it))
        }.flatMap { result ->
            internetConnectionManager.onHostAvailable()
            if (result.isSuccessful) getBody(result) else {
                val error = result.getError()
                // A matching error message calls onUnauthorized before the error is emitted.
                if (error.message == AUTH_ERROR) {
                    logoutRepositoryImpl.onUnauthorized()
                }
                Single.error(error)
            }
        }

    private fun getBody(response: Response<T>): Single<T> = if (response.body() != null) {
        Single.just(response.body())
    } else {
        Single.error(ResponseException.Application(-1, "Unknown error"))
    }

    companion object {
        const val AUTH_ERROR = "auth_error"
    }
}
