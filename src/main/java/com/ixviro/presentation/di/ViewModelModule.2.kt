package com.ixviro.presentation.di

import com.ixviro.domain.interactor.ActivityInteractor
import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.domain.repository.ABTestingRepository
import com.ixviro.domain.repository.AppVersionRepository
import com.ixviro.domain.repository.CompetitionsRepository
import com.ixviro.domain.repository.ExerciseRepository
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.MemberRepository
import com.ixviro.domain.repository.NotificationsRepository
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.QuestionsRepository
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.feature.activity.add.exercise.AddExerciseActivityViewModel
import com.ixviro.presentation.feature.auth.`in`.SignInViewModel
import com.ixviro.presentation.feature.challenges.ChallengesDvoMapper
import com.ixviro.presentation.feature.challenges.ChallengesViewModel
import com.ixviro.presentation.feature.challenges.details.ChallengeDetailsViewModel
import com.ixviro.presentation.feature.groups.friend.FriendDetailsViewModel
import com.ixviro.presentation.feature.groups.team.TeamDetailsViewModel
import com.ixviro.presentation.feature.main.MainActivityViewModel
import com.ixviro.presentation.feature.notification.NotificationsViewModel
import com.ixviro.presentation.feature.settings.SettingsDvoMapper
import com.ixviro.presentation.feature.settings.badges.SettingsBadgesViewModel
import com.ixviro.presentation.feature.settings.other.SettingsOtherViewModel
import com.ixviro.presentation.feature.settings.questions.SettingsQuestionsViewModel
import com.ixviro.presentation.feature.splash.SplashViewModel
import com.ixviro.presentation.utils.InternetConnectionManager
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.web.StrideWebViewUrlGenerator
import java.util.Date
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each get<T>() resolves only when that ViewModel is first created, so a missing binding fails at
 * runtime on that screen, not at Koin startup. This module must be loaded together with the
 * modules that bind these repositories, interactors and helpers.
 */
val ViewModelModule: Module = module {
    // The instance is kept in the requesting owner's ViewModelStore, so later requests from the
    // same owner reuse it and do not run this block again.
    viewModel {
        SplashViewModel(
            get<AuthInteractor>(),
            get<ABTestingRepository>()
        )
    }
    viewModel {
        SignInViewModel(
            get<InternetConnectionManager>(),
            get<AuthInteractor>()
        )
    }
    // The selected day is passed in as the first definition parameter
    viewModel { (date: Date) ->
        AddExerciseActivityViewModel(
            date,
            get<Schedulers>(),
            get<ExerciseRepository>(),
            get<Analytic>(),
            get<ActivityInteractor>()
        )
    }
    viewModel {
        FriendDetailsViewModel(
            get<MemberRepository>()
        )
    }
    viewModel {
        ChallengeDetailsViewModel(
            get<Analytic>(),
            get<StrideWebViewUrlGenerator>()
        )
    }
    viewModel {
        TeamDetailsViewModel(
            get<StrideWebViewUrlGenerator>()
        )
    }
    viewModel {
        NotificationsViewModel(
            get<NotificationsRepository>(),
            get<Analytic>()
        )
    }
    // ChallengesDvoMapper comes from the container too, so it needs its own binding.
    viewModel {
        ChallengesViewModel(
            get<Schedulers>(),
            get<CompetitionsRepository>(),
            get<Analytic>(),
            get<ChallengesDvoMapper>(),
            get<UserProfileRepository>(),
            get<CompetitionsInteractor>()
        )
    }
    viewModel {
        SettingsQuestionsViewModel(
            get<StrideWebViewUrlGenerator>(),
            get<QuestionsRepository>()
        )
    }
    viewModel {
        SettingsBadgesViewModel(
            get<StrideWebViewUrlGenerator>()
        )
    }
    // SettingsDvoMapper also comes from the container and needs its own binding.
    viewModel {
        SettingsOtherViewModel(
            get<UserProfileRepository>(),
            get<Analytic>(),
            get<SettingsDvoMapper>()
        )
    }
    // Arguments are positional and must follow the constructor's parameter order; this is the
    // widest set of dependencies here, so any one missing binding stops the main screen's
    // ViewModel from being created.
    viewModel {
        MainActivityViewModel(
            get<InternetConnectionManager>(),
            get<Schedulers>(),
            get<PushNotificationsRepository>(),
            get<LogoutRepository>(),
            get<SessionRepository>(),
            get<Analytic>(),
            get<AppRateInteractor>(),
            get<AppVersionRepository>()
        )
    }
}
