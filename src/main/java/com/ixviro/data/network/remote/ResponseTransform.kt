/*
 * Turns a Single of Retrofit Response into a Single of just the body, for use with Single.compose.
 * Transport failures become Network errors, and unsuccessful statuses fail with the getError
 * result. An auth_error message also triggers a logout.
 */
package com.ixviro.data.network.remote

import com.ixviro.data.network.remote.model.ResponseException
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.presentation.utils.InternetConnectionManager
import com.ixviro.presentation.utils.extensions.getError

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import java.net.UnknownHostException

import org.koin.java.KoinJavaComponent

import retrofit2.Response

class ResponseTransform<T> : SingleTransformer<Response<T>, T> {

    companion object {
        const val AUTH_ERROR = "auth_error"
    }

    private val internetConnectionManager: InternetConnectionManager by KoinJavaComponent.inject(InternetConnectionManager::class.java)
    private val logoutRepositoryImpl: LogoutRepository by KoinJavaComponent.inject(LogoutRepository::class.java)

    /**
     * Because onErrorResumeNext comes before flatMap, it wraps only upstream transport failures.
     * Errors raised inside flatMap reach the subscriber unwrapped.
     */
    override fun apply(upstream: Single<Response<T>>): SingleSource<T> {
        return upstream
            .onErrorResumeNext { throwable ->
                if (throwable is UnknownHostException) {
                    internetConnectionManager.onHostUnavailable()
                }
                Single.error(ResponseException.Network(throwable))
            }
            .flatMap { response ->
                internetConnectionManager.onHostAvailable()
                // Any HTTP status means the server answered, which is why the host was marked
                // available just before this check.
                if (response.isSuccessful) {
                    getBody(response)
                } else {
                    val error = response.getError()
                    if (error.message == AUTH_ERROR) {
                        logoutRepositoryImpl.onAuthError()
                    }
                    Single.error(error)
                }
            }
    }

    /**
     * A successful response with a null body fails as Application(-1, "Unknown error"), since a
     * Single cannot emit null.
     */
    private fun getBody(response: Response<T>): Single<T> {
        return response.body()
            ?.let { Single.just(it) }
            ?: Single.error(ResponseException.Application(-1, "Unknown error"))

    }

}
