/*
 * Builds the app's networking stack as a Koin module. One shared Gson and one shared OkHttpClient
 * are used by every Retrofit service below. A request passes through the header interceptors, then
 * the auth interceptor, then request-duration logging, with HTTP logging attached as a network
 * interceptor. RefreshAuthenticator handles authentication challenges. The services are split
 * between the current base URL and the legacy one.
 */
package com.ixviro.data.di

import android.os.Build
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.ixviro.data.network.ApiService
import com.ixviro.data.network.AuthService
import com.ixviro.data.network.auth.AuthV3Interceptor
import com.ixviro.data.network.auth.RefreshAuthenticator
import com.ixviro.data.network.interceptor.AcceptLanguageRequestInterceptor
import com.ixviro.data.network.interceptor.RequestDurationLoggingInterceptor
import com.ixviro.data.network.interceptor.TimeZoneRequestInterceptor
import com.ixviro.data.network.interceptor.UserAgentRequestInterceptor
import com.ixviro.data.network.resolver.MemberJournalsResolver
import com.ixviro.data.network.serializers.DateDeserializer
import com.ixviro.data.network.serializers.DateSerializer
import com.ixviro.data.network.serializers.IntTypeAdapter
import com.ixviro.data.network.serializers.LongTypeAdapter
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.presentation.AppConfig
import com.ixviro.presentation.utils.gson.BooleanTypeAdapter
import com.ixviro.presentation.utils.result.ErrorHandler
import com.ixviro.presentation.utils.result.GeneralErrorHandlerImpl
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Used for all four OkHttp limits. callTimeout bounds the whole call, including redirects and
 * retries, so 120 s is the ceiling for one call end to end.
 */
private const val NETWORK_TIMEOUT_SECONDS = 120L

/** The API base URL: the ixviro.api.url setting, else the service's own address. */
fun apiBaseUrl(): String = System.getProperty("ixviro.api.url", "https://api.service.example/")

/** The legacy API base URL: the ixviro.legacy.api.url setting, else the legacy service's address. */
fun legacyApiBaseUrl(): String =
    System.getProperty("ixviro.legacy.api.url", "https://api.stepcounter.example/api/2.1/")

val NetworkModule = module {
    factory {
        UserAgentRequestInterceptor(
            "4.11.0",
            Build.MODEL
        )
    }
    factory {
        AcceptLanguageRequestInterceptor()
    }
    factory {
        TimeZoneRequestInterceptor()
    }
    factory {
        AuthV3Interceptor(get())
    }
    // A single instance, unlike the interceptor factories, so the one OkHttpClient and anything
    // else resolving it share one authenticator. OkHttp invokes it when a response asks for
    // authentication.
    single {
        RefreshAuthenticator(get())
    }
    factory {
        RequestDurationLoggingInterceptor()
    }

    factory<CallAdapter.Factory> {
        RxJava2CallAdapterFactory.create()
    }

    factory<ErrorHandler> {
        GeneralErrorHandlerImpl(
            get(),
            get(),
            get()
        )
    }
    factory {
        MemberJournalsResolver(
            get()
        )
    }
    // The long, int and boolean adapters are registered for the primitive classes, so they apply
    // to primitive fields, not boxed nullable ones. The naming policy maps a field such as
    // stepCount to the JSON key step_count.
    single {
        GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateDeserializer())
            .registerTypeAdapter(Date::class.java, DateSerializer())
            .registerTypeAdapter(java.lang.Long.TYPE, LongTypeAdapter())
            .registerTypeAdapter(Integer.TYPE, IntTypeAdapter())
            .registerTypeAdapter(java.lang.Boolean.TYPE, BooleanTypeAdapter())
            .setLenient()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()
    }
    // createApiService builds its own GsonConverterFactory from the same Gson rather than
    // resolving this binding.
    factory<Converter.Factory> {
        GsonConverterFactory.create(get())
    }
    single {
        val builder = OkHttpClient.Builder()
            .callTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)

        // Allow as many requests per host as in total
        val dispatcher = Dispatcher()
        // OkHttp's Dispatcher defaults are 64 total and 5 per host. Since nearly all calls target
        // one or two hosts, this raises the per-host limit from 5 to 64.
        dispatcher.maxRequestsPerHost = dispatcher.maxRequests
        // Application interceptors run in the order added. The header and auth interceptors shape
        // the request before RequestDurationLoggingInterceptor, which is added last and so times
        // only what follows it. The network-level logger sees the final headers.
        builder
            .dispatcher(dispatcher)
            .addInterceptor(get<UserAgentRequestInterceptor>())
            .addInterceptor(get<AcceptLanguageRequestInterceptor>())
            .addInterceptor(get<TimeZoneRequestInterceptor>())
            .addInterceptor(get<AuthV3Interceptor>())
            .addLoggingInterceptors()
            .addInterceptor(get<RequestDurationLoggingInterceptor>())
            .authenticator(get<RefreshAuthenticator>())
            .build()
    }
    // apiBaseUrl() is read when this single is first resolved, so the system property must be set
    // before then. Retrofit requires the base URL to end with "/", which both defaults do.
    single {
        createApiService<ApiV3Service>(
            baseUrl = apiBaseUrl(),
            gson = get(),
            httpClient = get()
        )
    }
    // The legacy service, still used by FriendsRepositoryImpl.
    single {
        createApiService<ApiService>(
            baseUrl = legacyApiBaseUrl(),
            gson = get(),
            httpClient = get()
        )
    }
    // The legacy sign-up and restore endpoints, on the legacy service's address.
    single {
        createApiService<AuthService>(
            baseUrl = legacyApiBaseUrl(),
            gson = get(),
            httpClient = get()
        )
    }
    single {
        createApiService<CompanionApi>(
            baseUrl = apiBaseUrl(),
            gson = get(),
            httpClient = get()
        )
    }
}

/**
 * A is reified so A::class.java is available at runtime. Each call builds a separate Retrofit, but
 * all share the given OkHttpClient and its connection pool.
 */
private inline fun <reified A> createApiService(
    baseUrl: String,
    gson: Gson,
    httpClient: OkHttpClient
): A =
    Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(httpClient)
        .build()
        .create(A::class.java)

/**
 * Added as a network interceptor, so it logs once per network attempt, redirects and retries
 * included. It sees headers set by the application interceptors.
 */
private fun OkHttpClient.Builder.addLoggingInterceptors(): OkHttpClient.Builder {
    val loggingInterceptor = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
        override fun log(message: String) {
            Timber.tag("okhttp.OkHttpClient").i(message)
        }
    })
    // BODY logs full request and response bodies and headers, while BASIC logs only request lines
    // and response status, size and duration.
    loggingInterceptor.setLevel(
        if (AppConfig.isDebug) {
            HttpLoggingInterceptor.Level.BODY
        } else {
            HttpLoggingInterceptor.Level.BASIC
        }
    )
    return addNetworkInterceptor(loggingInterceptor)
}
