/*
 * Binds each domain repository interface to its data-layer implementation in a Koin module, and
 * also registers one shared coroutine scope. Koin fills each get() from the type of the matching
 * constructor parameter, so every such type needs a definition in some loaded module, or
 * resolution fails when that repository is first requested. Definitions declared with single are
 * built once, on first request, and then shared. Definitions declared with factory are built again
 * on every request.
 */
package com.ixviro.data.di

import com.ixviro.data.repository.AppRateRepositoryImpl
import com.ixviro.data.repository.AuthRepositoryImpl
import com.ixviro.data.repository.FirebaseABTestingRepositoryImpl
import com.ixviro.data.repository.FriendsRepositoryImpl
import com.ixviro.data.repository.JournalRepositoryImpl
import com.ixviro.data.repository.LogoutRepositoryImpl
import com.ixviro.data.repository.MetricsRangeRepositoryImpl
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
import com.ixviro.domain.repository.FriendsRepository
import com.ixviro.domain.repository.JournalRepository
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.MetricRangeRepository
import com.ixviro.domain.repository.NewsRepository
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.domain.repository.ProgramRepository
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.QuestionsRepository
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.StepsRepository
import com.ixviro.domain.repository.WellnessTipRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

/**
 * Repository module - Kotlin DSL
 */
val RepositoryModule = module {

    // Application-wide scope for work that outlives a screen. SupervisorJob keeps one failed
    // child from cancelling the others.
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    // Each get() resolves one constructor argument by its declared type, so argument order follows
    // the constructor, and two parameters of the same type receive the same binding.
    single<AuthRepository> { AuthRepositoryImpl(get(), get(), get(), get()) }
    // Declared as factory, so every injection site receives its own instance and no state is
    // shared between them.
    factory<ProgramRepository> { ProgramRepositoryImpl(get(), get()) }
    // No constructor arguments, so this singleton depends on nothing else in the graph.
    single<StepsRepository> { StepsRepositoryImpl() }
    single<SessionRepository> { SessionRepositoryImpl(get()) }
    single<JournalRepository> { JournalRepositoryImpl(get(), get(), get()) }
    single<QuestionsRepository> { QuestionsRepositoryImpl(get(), get()) }
    single<NewsRepository> { NewsRepositoryImpl(get(), get(), get(), get()) }
    single<PushNotificationsRepository> { PushNotificationsRepositoryImpl(get(), get(), get()) }
    single<WellnessTipRepository> { WellnessTipRepositoryImpl(get(), get()) }
    single<LogoutRepository> { LogoutRepositoryImpl(get(), get(), get(), get(), get(), get()) }
    single<PedometerRepository> { PedometerRepositoryImpl(get(), get(), get(), get()) }
    single<AppRateRepository> { AppRateRepositoryImpl(get()) }
    // A/B Testing
    single<ABTestingRepository> { FirebaseABTestingRepositoryImpl(get()) }
    single<MetricRangeRepository> { MetricsRangeRepositoryImpl(get(), get()) }
    single<FriendsRepository> { FriendsRepositoryImpl(get()) }

    // These pass a prebuilt definition value instead of a lambda; the bound type is whatever that
    // definition returns.
    single(definition = ActivityRepositoryDefinition)
    single(definition = MemberRepositoryDefinition)
    single(definition = TeamsRepositoryDefinition)
    // Here this is the resolving scope and it holds the parameters supplied with the request;
    // because this is single, only the parameters of the first request reach the call, and later
    // ones are ignored.
    single { UserProfileRepositoryFactory(this, it) }
    single { ExerciseRepositoryFactory(this, it) }
    single { NotificationsRepositoryFactory(this, it) }
    single { CompetitionsRepositoryFactory(this, it) }

    // Factory, so the value is rebuilt on each request rather than cached.
    factory(definition = AppVersionRepositoryDefinition)

    single(definition = AssessmentRepositoryDefinition)
    single(definition = PlanRepositoryDefinition)
    single(definition = DailyContentRepositoryDefinition)
    // From here on the definitions are factories, while the three just above are shared
    // singletons.
    factory(definition = GuideRepositoryDefinition)
    factory(definition = StrategyRepositoryDefinition)
    factory(definition = TopicRepositoryDefinition)
    factory(definition = ArticleRepositoryDefinition)
    factory(definition = WorkshopRepositoryDefinition)
}
