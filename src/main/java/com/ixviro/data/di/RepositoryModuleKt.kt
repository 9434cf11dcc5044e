/*
 * Registers with Koin which implementation backs each domain repository interface, so callers ask
 * the container for the interface and never construct an implementation themselves. Each
 * definition builds its implementation from constructor arguments filled by get(), which looks up
 * a definition for the parameter's declared type in whatever modules are loaded alongside this
 * one. Most entries use single, giving one shared instance per container, while the rest use
 * factory and hand out a new instance on every request.
 */
package com.ixviro.data.di

import com.ixviro.domain.repository.ABTestingRepository
import com.ixviro.domain.repository.ActivityRepository
import com.ixviro.domain.repository.AppRateRepository
import com.ixviro.domain.repository.AppVersionRepository
import com.ixviro.domain.repository.AuthRepository
import com.ixviro.domain.repository.CompetitionsRepository
import com.ixviro.domain.repository.ExerciseRepository
import com.ixviro.domain.repository.JournalRepository
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.MemberRepository
import com.ixviro.domain.repository.NewsRepository
import com.ixviro.domain.repository.NotificationsRepository
import com.ixviro.domain.repository.PedometerRepository
import com.ixviro.domain.repository.ProgramRepository
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.QuestionsRepository
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.StepsRepository
import com.ixviro.domain.repository.TeamsRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.repository.WellnessTipRepository
import com.ixviro.domain.repository.companion.ArticleRepository
import com.ixviro.domain.repository.companion.AssessmentRepository
import com.ixviro.domain.repository.companion.DailyContentRepository
import com.ixviro.domain.repository.companion.GuideRepository
import com.ixviro.domain.repository.companion.PlanRepository
import com.ixviro.domain.repository.companion.StrategyRepository
import com.ixviro.domain.repository.companion.TopicRepository
import com.ixviro.domain.repository.companion.WorkshopRepository

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin builds nothing when this module is declared. Each lambda runs when its type is first
 * requested, so a missing definition for a get() call surfaces as a resolution error at that
 * request, not at startup.
 */
val RepositoryModule: Module =
    module {
        // Named arguments tie each get() to one constructor parameter, and the type looked up
        // comes from that parameter. Reordering the arguments is harmless, but changing a
        // parameter's type changes which definition is resolved.
        single<SessionRepository> {
            SessionRepositoryImpl(
                localSource = get(),
                remoteSource = get(),
                networkMonitor = get(),
            )
        }
        single<NewsRepository> { 
            NewsRepositoryImpl(remoteSource = get())
        }
        // The second dependency is resolved by its own parameter type, separately from what
        // SessionRepository receives. Whether both end up sharing one object depends on how that
        // type is defined in the container.
        single<ActivityRepository> { 
            ActivityRepositoryImpl(
                remoteSource = get(),
                sessionLocalSource = get()
            )
        }
        single<MemberRepository> { 
            MemberRepositoryImpl(remoteSource = get())
        }
        single<TeamsRepository> { 
            TeamsRepositoryImpl(remoteSource = get())
        }
        single<UserProfileRepository> { 
            UserProfileRepositoryImpl(remoteSource = get(), localSource = get())
        }
        single<ExerciseRepository> { 
            ExerciseRepositoryImpl(remoteSource = get())
        }
        single<NotificationsRepository> { 
            NotificationsRepositoryImpl(remoteSource = get())
        }
        single<CompetitionsRepository> { 
            CompetitionsRepositoryImpl(remoteSource = get())
        }
        single<QuestionsRepository> {
            QuestionsRepositoryImpl(remoteSource = get())
        }
        single<PedometerRepository> {
            PedometerRepositoryImpl(localSource = get())
        }
        // tokenRepository is resolved from the container like the sources, so its definition must
        // also be loaded before StepsRepository is first requested.
        single<StepsRepository> {
            StepsRepositoryImpl(stepsSource = get(), tokenRepository = get())
        }
        single<PushNotificationsRepository> {
            PushNotificationsRepositoryImpl(remoteSource = get())
        }
        single<WellnessTipRepository> {
            WellnessTipRepositoryImpl(remoteSource = get())
        }
        single<LogoutRepository> {
            LogoutRepositoryImpl(remoteSource = get())
        }
        single<AppRateRepository> {
            AppRateRepositoryImpl(localSource = get())
        }
        single<ABTestingRepository> { 
            ABTestingRepositoryImpl(
                localSource = get(),
                remoteSource = get()
            )
        }
        single<AuthRepository> { 
            AuthRepositoryImpl(
                localSource = get()
            )
        }
        single<JournalRepository> {
            JournalRepositoryImpl(remoteSource = get(), localSource = get())
        }

        // Unlike single, factory runs this lambda on every injection. Two consumers therefore get
        // separate ProgramRepositoryImpl objects, and any state one of them keeps is not seen by
        // the other.
        factory<ProgramRepository> {
            ProgramRepositoryImpl(remoteSource = get())
        }

        // The assessment, plan and daily-content repositories stay single, so each is one instance
        // shared by all consumers for the container's lifetime.
        single<AssessmentRepository> {
            AssessmentRepositoryImpl(remoteSource = get())
        }
        
        single<PlanRepository> {
            PlanRepositoryImpl(remoteSource = get())
        }
        
        single<DailyContentRepository> {
            DailyContentRepositoryImpl(remoteSource = get())
        }

        // Every definition from here to the end is a factory. Each request builds a fresh
        // implementation and runs get() again for its source.
        factory<GuideRepository> {
            GuideRepositoryImpl(remoteSource = get())
        }

        factory<StrategyRepository> {
            StrategyRepositoryImpl(remoteSource = get())
        }

        factory<TopicRepository> {
            TopicRepositoryImpl(remoteSource = get())
        }

        factory<ArticleRepository> {
            ArticleRepositoryImpl(remoteSource = get())
        }

        factory<WorkshopRepository> {
            WorkshopRepositoryImpl(remoteSource = get())
        }

        factory<AppVersionRepository> {
            AppVersionRepositoryImpl(remoteSource = get())
        }
    }
