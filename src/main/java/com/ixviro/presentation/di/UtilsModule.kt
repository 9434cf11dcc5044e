/*
 * Registers app-wide helpers in a Koin module that a Koin start-up loads; each get call below is
 * filled in from definitions elsewhere, such as Context, Application, the repositories and
 * ErrorHandler. A single definition builds its object on first request and hands every later
 * caller that same object. A factory definition builds a new one on each request.
 */
package com.ixviro.presentation.di

import android.app.Application
import android.content.Context
import com.ixviro.data.push.SNSManager
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.feature.device.manage.delegate.ManageDeviceDelegate
import com.ixviro.presentation.feature.main.HamburgerMenuState
import com.ixviro.presentation.utils.InternetConnectionManager
import com.ixviro.presentation.utils.analitycs.AmplitudeAnalyticImpl
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.cache.file.FileCache
import com.ixviro.presentation.utils.deeplink.DeepLinkKeeper
import com.ixviro.presentation.utils.result.ErrorHandler
import com.ixviro.presentation.utils.rx.schedulers.PlatformSchedulers
import com.ixviro.presentation.web.RawStridePageDelegate
import com.ixviro.presentation.web.StrideWebViewUrlGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.module.Module
import org.koin.dsl.module

val UtilsModule: Module = module {
    // PlatformSchedulers is used as a value with no constructor call, so every request for
    // Schedulers receives that one object.
    single<Schedulers> {
        PlatformSchedulers
    }
    // The application-wide scope for work that outlives a screen; a failed child does not cancel
    // the others.
    single<CoroutineScope> {
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
    single {
        InternetConnectionManager(
                get<Context>(),
        )
    }
    single {
        SNSManager(get<PushNotificationsRepository>())
    }
    single {
        DeepLinkKeeper()
    }
    // Koin resolves the get calls when Analytic is first requested, not in declaration order.
    // Analytic therefore receives the shared IO scope defined above.
    single<Analytic> {
        AmplitudeAnalyticImpl(
                get<Context>(),
                get<Application>(),
                get<CoroutineScope>(),
                get<UserProfileRepository>(),
                get<ErrorHandler>()
        )
    }
    // Created fresh on each request, so callers never share one generator or delegate below.
    factory {
        StrideWebViewUrlGenerator(
                get<UserProfileRepository>(),
                get<SessionRepository>()
        )
    }
    factory {
        RawStridePageDelegate()
    }
    factory {
        ManageDeviceDelegate(get<PedometerRepository>())
    }
    // A single, so every screen that injects it reads and changes the same menu state.
    single {
        HamburgerMenuState()
    }
    single {
        FileCache(get<Context>())
    }
}
