/*
 * Declares the sign-up and login endpoints as suspend calls. The first three send a JSON body
 * built by Retrofit's converter, the last two send form fields, and any error status throws
 * HttpException.
 */
package com.ixviro.data.network

import com.ixviro.domain.model.LogInBody
import com.ixviro.domain.model.LoginResponse
import com.ixviro.domain.model.Message
import com.ixviro.domain.model.Token
import com.ixviro.domain.model.UserRestore
import com.ixviro.domain.model.UserSignUp

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthService {

    @POST("members/new")
    suspend fun signUp(@Body body: UserSignUp): Token

    @POST("login")
    suspend fun logIn(@Body body: LogInBody): LoginResponse

    @POST("members/password")
    suspend fun restore(@Body body: UserRestore): Message

    /**
     * The result is Unit, so the body is ignored.
     */
    @FormUrlEncoded
    @POST("login-key-create-email")
    suspend fun sendKeyToEmail(
        @Field("secret") secret: String,
        @Field("email") email: String
    )

    @FormUrlEncoded
    @POST("login-key")
    suspend fun logInWithKey(@Field("key") key: String): LoginResponse
}
