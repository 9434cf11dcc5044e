package com.ixviro.data.di

import com.ixviro.data.repository.AppRateRepositoryImpl
import com.ixviro.data.repository.AuthRepositoryImpl
import com.ixviro.data.repository.FirebaseABTestingRepositoryImpl
import com.ixviro.data.repository.JournalRepositoryImpl
import com.ixviro.data.repository.LogoutRepositoryImpl
import com.ixviro.data.repository.NewsRepositoryImpl
import com.ixviro.data.repository.PedometerRepositoryImpl
import com.ixviro.data.repository.ProgramRepositoryImpl
import com.ixviro.data.repository.PushNotificationsRepositoryImpl
import com.ixviro.data.repository.QuestionsRepositoryImpl
import com.ixviro.data.repository.SessionRepositoryImpl
import com.ixviro.data.repository.StepsRepositoryImpl
import com.ixviro.data.repository.WellnessTipRepositoryImpl
import com.ixviro.domain.repository.ABTestingRepository
import com.ixviro.domain.repository.AppRateRepository
import com.ixviro.domain.repository.AuthRepository
import com.ixviro.domain.repository.JournalRepository
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.NewsRepository
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.domain.repository.ProgramRepository
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.QuestionsRepository
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.StepsRepository
import com.ixviro.domain.repository.WellnessTipRepository
import org.koin.dsl.module

/**
 * Repository module - Kotlin DSL
 */
val RepositoryModule = module {
    // Each single is created on first request and then reused for the life of the Koin context.
    // Every get() resolves a constructor argument by type, so each of those types must be declared
    // in a loaded module or injection fails when it runs.
    single<AuthRepository> { AuthRepositoryImpl(get(), get()) }
    // factory builds a new ProgramRepositoryImpl on every injection, so callers never share its
    // state; switching it to single would give every caller one shared instance.
    factory<ProgramRepository> { ProgramRepositoryImpl(get(), get()) }
    single<StepsRepository> { StepsRepositoryImpl() }
    single<SessionRepository> { SessionRepositoryImpl(get()) }
    single<JournalRepository> { JournalRepositoryImpl(get(), get(), get()) }
    single<QuestionsRepository> { QuestionsRepositoryImpl(get(), get()) }
    single<NewsRepository> { NewsRepositoryImpl(get(), get(), get(), get()) }
    single<PushNotificationsRepository> { PushNotificationsRepositoryImpl(get(), get(), get(), get()) }
    single<WellnessTipRepository> { WellnessTipRepositoryImpl(get(), get()) }
    single<LogoutRepository> { LogoutRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    single<PedometerRepository> { PedometerRepositoryImpl(get(), get(), get(), get()) }
    // Bound to the interface type only, so callers must request AppRateRepository rather than the
    // Impl class.
    single<AppRateRepository> { AppRateRepositoryImpl(get()) }
    // A/B Testing
    single<ABTestingRepository> { FirebaseABTestingRepositoryImpl(get()) }
}
