package com.ixviro.data.network

import com.google.gson.Gson

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base for all APIs that initialize a [Retrofit] service from a passed in interface.
 */
open class BaseApi<A>(
    apiClass: Class<A>,
    baseUrl: String,
    httpClient: OkHttpClient,
    gson: Gson
) {

    /**
     * baseUrl must end with '/', or Retrofit throws IllegalArgumentException. Relative paths such
     * as "user" resolve against it, and api is built once at construction.
     */
    private val retrofitBuilder: Retrofit.Builder = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(httpClient)


    /**
     * Creates an implementation of the API endpoints defined by the [apiClass] interface.
     */
    val api: A = retrofitBuilder.build().create(apiClass)
}
