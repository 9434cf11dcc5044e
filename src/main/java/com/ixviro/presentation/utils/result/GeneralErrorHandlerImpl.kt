/*
 * Translates thrown exceptions into ErrorEntity values, with side effects in two cases: a failed
 * host lookup notifies the connection manager, and HTTP 401 triggers logout handling. Other HTTP
 * errors are decoded from the server's JSON error body.
 */
package com.ixviro.presentation.utils.result

import com.google.gson.Gson
import com.ixviro.data.network.model.v3.response.ErrorResponse
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.presentation.utils.InternetConnectionManager
import java.io.FileNotFoundException
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class GeneralErrorHandlerImpl(
    private val gson: Gson,
    private val internetConnectionManager: InternetConnectionManager,
    private val logoutRepository: LogoutRepository
) : ErrorHandler {

    override fun getError(throwable: Throwable): ErrorEntity? {
        // Branch order matters here. UnknownHostException and FileNotFoundException are
        // IOException subtypes, so they are tested before the general IOException case, which
        // would otherwise report them as Network.
        when (throwable) {
            // Don't handle cancellation exception
            is CancellationException -> return null

            // Error handling that relate to an access to server resource
            is UnknownHostException -> internetConnectionManager.onHostUnavailable()
            is FileNotFoundException -> return ErrorEntity.NotFound

            is IOException -> return ErrorEntity.Network
            is HttpException -> return if (throwable.code() == 401) {
                logoutRepository.onUnauthorized()
                ErrorEntity.Unauthorized
            } else getErrorFromResponseApiV3(throwable)

            // Error handling that relate to other problems
            is ResponseException -> return ErrorEntity.GenericError(
                throwable.message ?: "Unknown error"
            )
            is BusinessLogicException -> return ErrorEntity.GenericError(throwable.message)
            is UnknownException -> return ErrorEntity.GenericError(throwable.message)

            is NotImplementedError -> return ErrorEntity.GenericError(
                throwable.message ?: "NotImplementedError"
            )
            else -> return ErrorEntity.Unknown(throwable)
        }

        // Reached only from the UnknownHostException branch, which notifies the connection manager
        // but returns no entity.
        return null
    }


    private fun getErrorFromResponseApiV3(ex: HttpException): ErrorEntity {
        return try {
            // If any piece is missing (the response, the body, the parsed object, its error or its
            // message), the !! throws and the catch falls back to Unknown wrapping the
            // HttpException.
            val buffer = ex.response()!!.errorBody()!!.string()
            val json = gson.fromJson(buffer, ErrorResponse::class.java)!!
            ErrorEntity.GenericError(json.error!!.message!!)
        } catch (ignore: Exception) {
            ErrorEntity.Unknown(ex)
        }
    }
}
