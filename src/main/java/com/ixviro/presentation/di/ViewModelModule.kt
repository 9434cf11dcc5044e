/*
 * Registers with Koin how each presentation-layer view model is built, keyed by its class. Entries
 * take one of three forms. Some call the constructor inline and pull each dependency with
 * get<T>(). Some hand the resolving scope and definition parameters to a separate definition or
 * factory helper. Others combine values the caller supplies through definition parameters with
 * container dependencies. No block runs when the module loads; each runs only when a screen asks
 * for that view model. So repositories, interactors, Schedulers, Analytic, mappers and utilities
 * must be bound in other loaded modules, or the request fails at that moment.
 */
package com.ixviro.presentation.di

import com.ixviro.domain.interactor.ActivityInteractor
import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.domain.repository.ABTestingRepository
import com.ixviro.domain.repository.AppVersionRepository
import com.ixviro.domain.repository.CompetitionsRepository
import com.ixviro.domain.repository.ExerciseRepository
import com.ixviro.domain.repository.FriendsRepository
import com.ixviro.domain.repository.LogoutRepository
import com.ixviro.domain.repository.MemberRepository
import com.ixviro.domain.repository.NotificationsRepository
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.QuestionsRepository
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.TeamsRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.feature.activity.ActivityViewModel
import com.ixviro.presentation.feature.activity.ProgramNotStartedViewModel
import com.ixviro.presentation.feature.activity.add.exercise.AddExerciseActivityViewModel
import com.ixviro.presentation.feature.activity.add.number.AddNumberViewModel
import com.ixviro.presentation.feature.activity.details.ActivityDetailsViewModel
import com.ixviro.presentation.feature.activity.log.ActivityLogViewModel
import com.ixviro.presentation.feature.activity.tab.ActivityTabViewModel
import com.ixviro.presentation.feature.add_comment.AddCommentViewModel
import com.ixviro.presentation.feature.auth.email.SignInEmailViewModel
import com.ixviro.presentation.feature.auth.forgot_password.ForgotPasswordViewModel
import com.ixviro.presentation.feature.auth.`in`.SignInViewModel
import com.ixviro.presentation.feature.auth.link.AuthLinkViewModel
import com.ixviro.presentation.feature.auth.program_url.ProgramUrlViewModel
import com.ixviro.presentation.feature.auth.restore.RestoreViewModel
import com.ixviro.presentation.feature.auth.up.SignUpViewModel
import com.ixviro.presentation.feature.challenges.ChallengesDvoMapper
import com.ixviro.presentation.feature.challenges.ChallengesViewModel
import com.ixviro.presentation.feature.challenges.create.details.CreateChallengeDetailViewModel
import com.ixviro.presentation.feature.challenges.create.invite.InviteFriendsViewModel
import com.ixviro.presentation.feature.challenges.create.result.CreateChallengeResultViewModel
import com.ixviro.presentation.feature.challenges.create.selectMap.SelectMapViewModel
import com.ixviro.presentation.feature.challenges.create.stepGoal.CreateChallengeStepViewModel
import com.ixviro.presentation.feature.challenges.details.ChallengeDetailsViewModel
import com.ixviro.presentation.feature.challenges.details.milestone.MilestoneViewModel
import com.ixviro.presentation.feature.challenges.edit.EditChallengeViewModel
import com.ixviro.presentation.feature.comments.NewsCommentsViewModel
import com.ixviro.presentation.feature.companion.article.browse.BrowseArticlesViewModel
import com.ixviro.presentation.feature.companion.article.detail.ArticleViewModel
import com.ixviro.presentation.feature.companion.assessment.questionnaire.AssessmentViewModel
import com.ixviro.presentation.feature.companion.assessment.start.AssessmentStartViewModel
import com.ixviro.presentation.feature.companion.explore.ExploreViewModel
import com.ixviro.presentation.feature.companion.explore.splash.ExploreSplashViewModel
import com.ixviro.presentation.feature.companion.guide.GuideViewModel
import com.ixviro.presentation.feature.companion.guide.player.GuidePlayerViewModel
import com.ixviro.presentation.feature.companion.plan.PlanViewModel
import com.ixviro.presentation.feature.companion.strategy.StrategyViewModel
import com.ixviro.presentation.feature.companion.topic.browse.BrowseTopicsViewModel
import com.ixviro.presentation.feature.companion.topic.detail.TopicDetailViewModel
import com.ixviro.presentation.feature.companion.workshop.BrowseWorkshopsViewModel
import com.ixviro.presentation.feature.companion.workshop.detail.WorkshopViewModel
import com.ixviro.presentation.feature.device.manage.ManageDeviceViewModel
import com.ixviro.presentation.feature.device.manage.fitbit.ConnectFitbitViewModel
import com.ixviro.presentation.feature.dialog.rate.AppRateDialogViewModel
import com.ixviro.presentation.feature.dialog.rate.negative.NegativeFeedbackRateViewModel
import com.ixviro.presentation.feature.dialog.rate.positive.PositiveFeedbackRateViewModel
import com.ixviro.presentation.feature.groups.GroupsViewModel
import com.ixviro.presentation.feature.groups.friend.FriendDetailsViewModel
import com.ixviro.presentation.feature.groups.team.TeamDetailsViewModel
import com.ixviro.presentation.feature.healthConnect.HealthConnectViewModel
import com.ixviro.presentation.feature.main.MainActivityViewModel
import com.ixviro.presentation.feature.main.MainViewModel
import com.ixviro.presentation.feature.news.NewsViewModel
import com.ixviro.presentation.feature.notification.NotificationsViewModel
import com.ixviro.presentation.feature.notifications.EnableNotificationViewModel
import com.ixviro.presentation.feature.onboarding.OnboardingViewModel
import com.ixviro.presentation.feature.organization.OrganizationViewModel
import com.ixviro.presentation.feature.points_history.PointsHistoryViewModel
import com.ixviro.presentation.feature.question.QuestionsViewModel
import com.ixviro.presentation.feature.settings.SettingsDvoMapper
import com.ixviro.presentation.feature.settings.SettingsViewModel
import com.ixviro.presentation.feature.settings.badges.SettingsBadgesViewModel
import com.ixviro.presentation.feature.settings.myTeams.SettingsMyTeamsViewModel
import com.ixviro.presentation.feature.settings.other.SettingsOtherViewModel
import com.ixviro.presentation.feature.settings.questions.SettingsQuestionsViewModel
import com.ixviro.presentation.feature.settings.setStep.SettingsSetStepGoalViewModel
import com.ixviro.presentation.feature.settings.units.UnitsSettingViewModel
import com.ixviro.presentation.feature.splash.SplashViewModel
import com.ixviro.presentation.feature.tags.TagsViewModel
import com.ixviro.presentation.utils.InternetConnectionManager
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.web.StrideWebViewUrlGenerator
import java.util.Date

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Each view model is registered as a factory in the root scope.
val ViewModelModule = module {
    // The instance is kept in the requesting owner's ViewModelStore, so later requests from the
    // same owner reuse it and do not run this block again.
    // The type argument is the lookup key. A screen asking for SplashViewModel gets this entry
    // even if the definition's declared return type is a subtype. Asking for a supertype finds
    // nothing, since no secondary types are bound.
    viewModel<SplashViewModel> {
        // The arguments are resolved left to right as the block runs, AuthInteractor first and
        // then ABTestingRepository. A missing binding for either throws only when the splash
        // screen first requests its view model, not at startup.
        SplashViewModel(
            get<AuthInteractor>(),
            get<ABTestingRepository>()
        )
    }
    // Needs InternetConnectionManager as well as AuthInteractor. Its first constructor parameter
    // must accept the connection manager, because arguments are matched by position, not by type.
    viewModel<SignInViewModel> {
        SignInViewModel(
            get<InternetConnectionManager>(),
            get<AuthInteractor>()
        )
    }
    // Passes on the resolving Scope (this) and the ParametersHolder (it), so the helper can fetch
    // its own dependencies and read any caller-supplied parameters. The entry is still looked up
    // as SettingsViewModel, whatever the helper does internally.
    viewModel<SettingsViewModel> { SettingsViewModelDefinition(this, it) }
    // Has the same call shape as the Definition helpers, despite the Factory suffix. It is called
    // once per view model creation with scope and parameters.
    viewModel<NewsViewModel> { NewsViewModelFactory(this, it) }
    // Two steps: the helper is called with no arguments, then its result is invoked with scope and
    // parameters. Every creation of ActivityLogViewModel therefore also creates a new helper
    // object first.
    viewModel<ActivityLogViewModel> { ActivityLogViewModelDefinition()(this, it) }
    viewModel<ActivityDetailsViewModel> { ActivityDetailsViewModelDefinition()(this, it) }
    viewModel<GroupsViewModel> { GroupsViewModelDefinition()(this, it) }
    // Any parameters the caller passes go unread by this block and are forwarded untouched to the
    // helper.
    viewModel<NewsCommentsViewModel> { NewsCommentsViewModelDefinition(this, it) }
    viewModel<ActivityViewModel> { ActivityViewModelDefinition(this, it) }
    // The selected day is passed in as the first definition parameter
    viewModel<AddExerciseActivityViewModel> { (date: Date) ->
        AddExerciseActivityViewModel(
            date,
            get<Schedulers>(),
            get<ExerciseRepository>(),
            get<Analytic>(),
            get<ActivityInteractor>()
        )
    }
    // Takes only MemberRepository and ignores the definition parameters, so values a caller passes
    // have no effect on this instance.
    viewModel<FriendDetailsViewModel> {
        FriendDetailsViewModel(
            get<MemberRepository>()
        )
    }
    // Analytic comes before StrideWebViewUrlGenerator to match the constructor's parameter order.
    // Swapping them would not compile, since the types differ.
    viewModel<ChallengeDetailsViewModel> {
        ChallengeDetailsViewModel(
            get<Analytic>(),
            get<StrideWebViewUrlGenerator>()
        )
    }
    // Shares the StrideWebViewUrlGenerator dependency with the challenge-details entry. Whether
    // the two get the same instance depends on how that type is bound elsewhere.
    viewModel<TeamDetailsViewModel> {
        TeamDetailsViewModel(
            get<StrideWebViewUrlGenerator>()
        )
    }
    // The two arguments are resolved in the order written, each from the scope running this block.
    viewModel<NotificationsViewModel> {
        NotificationsViewModel(
            get<NotificationsRepository>(),
            get<Analytic>()
        )
    }
    // ChallengesDvoMapper is resolved from the container like the repositories, so it needs a
    // binding of its own. Six lookups run on each creation, and any one failing stops the
    // challenges screen from building.
    viewModel<ChallengesViewModel> {
        ChallengesViewModel(
            get<Schedulers>(),
            get<CompetitionsRepository>(),
            get<Analytic>(),
            get<ChallengesDvoMapper>(),
            get<UserProfileRepository>(),
            get<CompetitionsInteractor>()
        )
    }
    // SettingsQuestionsViewModel is a separate key from QuestionsViewModel further down, with
    // different dependencies: the URL generator plus QuestionsRepository, instead of Schedulers
    // and SessionRepository.
    viewModel<SettingsQuestionsViewModel> {
        SettingsQuestionsViewModel(
            get<StrideWebViewUrlGenerator>(),
            get<QuestionsRepository>()
        )
    }
    // Needs only the URL generator and reads no definition parameters.
    viewModel<SettingsBadgesViewModel> {
        SettingsBadgesViewModel(
            get<StrideWebViewUrlGenerator>()
        )
    }
    // SettingsDvoMapper comes from the container, just as ChallengesDvoMapper does for the
    // challenge screens.
    viewModel<SettingsOtherViewModel> {
        SettingsOtherViewModel(
            get<UserProfileRepository>(),
            get<Analytic>(),
            get<SettingsDvoMapper>()
        )
    }
    // MainActivityViewModel and MainViewModel are separate keys, so each needs its own entry.
    // Injecting one never yields the other.
    // Arguments are positional and must follow the constructor's parameter order; this is the
    // widest set of dependencies here, so any one missing binding stops the main screen's
    // ViewModel from being created.
    viewModel<MainActivityViewModel> {
        // Eight positional lookups, ending with AppVersionRepository. Reordering them to match a
        // changed constructor is required even when the types differ, since mismatched positions
        // do not compile.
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
    viewModel<SettingsSetStepGoalViewModel> { SettingsSetStepGoalViewModelDefinition(this, it) }
    viewModel<AddNumberViewModel> { AddNumberViewModelDefinition(this, it) }
    viewModel<PointsHistoryViewModel> { PointsHistoryViewModelDefinition(this, it) }
    viewModel<EnableNotificationViewModel> { EnableNotificationViewModelDefinition(this, it) }
    viewModel<AppRateDialogViewModel> { AppRateDialogViewModelDefinition(this, it) }
    viewModel<NegativeFeedbackRateViewModel> { NegativeFeedbackRateViewModelDefinition(this, it) }
    // Builds MainViewModel through its own helper, separate from the inline MainActivityViewModel
    // entry above.
    viewModel<MainViewModel> { MainViewModelDefinition(this, it) }
    viewModel<ProgramNotStartedViewModel> { ProgramNotStartedViewModelDefinition(this, it) }
    viewModel<OnboardingViewModel> { OnboardingViewModelDefinition(this, it) }
    viewModel<ActivityTabViewModel> { ActivityTabViewModelDefinition(this, it) }
    viewModel<TagsViewModel> { TagsViewModelDefinition(this, it) }
    viewModel<SignInEmailViewModel> { SignInEmailViewModelDefinition(this, it) }
    viewModel<UnitsSettingViewModel> { UnitsSettingViewModelFactory(this, it) }
    viewModel<OrganizationViewModel> { OrganizationViewModelFactory(this, it) }
    viewModel<ManageDeviceViewModel> { ManageDeviceViewModelFactory(this, it) }
    viewModel<ConnectFitbitViewModel> { ConnectFitbitViewModelFactory(this, it) }
    viewModel<ProgramUrlViewModel> { ProgramUrlViewModelFactory(this, it) }
    viewModel<ForgotPasswordViewModel> { ForgotPasswordViewModelFactory(this, it) }
    viewModel<ExploreViewModel> { ExploreViewModelFactory(this, it) }
    viewModel<AuthLinkViewModel> { AuthLinkViewModelFactory(this, it) }
    viewModel<ExploreSplashViewModel> { ExploreSplashViewModelFactory(this, it) }
    viewModel<AssessmentViewModel> { AssessmentViewModelFactory(this, it) }
    viewModel<AssessmentStartViewModel> { AssessmentStartViewModelFactory(this, it) }
    viewModel<GuideViewModel> { GuideViewModelFactory(this, it) }
    viewModel<GuidePlayerViewModel> { GuidePlayerViewModelFactory(this, it) }
    viewModel<StrategyViewModel> { StrategyViewModelDefinition()(this, it) }
    viewModel<TopicDetailViewModel> { TopicDetailViewModelDefinition()(this, it) }
    viewModel<ArticleViewModel> { ArticleViewModelDefinition()(this, it) }
    viewModel<BrowseTopicsViewModel> { BrowseTopicsViewModelDefinition()(this, it) }
    viewModel<PlanViewModel> { PlanViewModelDefinition()(this, it) }
    viewModel<BrowseArticlesViewModel> { BrowseArticlesViewModelDefinition()(this, it) }
    viewModel<BrowseWorkshopsViewModel> { BrowseWorkshopsViewModelDefinition()(this, it) }
    viewModel<WorkshopViewModel> { WorkshopViewModelDefinition()(this, it) }
    viewModel<PositiveFeedbackRateViewModel> { PositiveFeedbackRateViewModelDefinition()(this, it) }
    // The last two-step entry. Its helper receives the same scope and parameters as the others.
    viewModel<HealthConnectViewModel> { HealthConnectViewModelDefinition()(this, it) }
    // The launcher is passed as the first definition parameter
    viewModel<AddCommentViewModel> { params -> AddCommentViewModel(params.get()) }
    // Takes no definition parameters, only UserProfileRepository and Schedulers from the
    // container.
    viewModel<CreateChallengeDetailViewModel> {
        CreateChallengeDetailViewModel(
            get<UserProfileRepository>(),
            get<Schedulers>()
        )
    }
    // params.get() infers its type from the constructor's first parameter and reads it from the
    // caller's definition parameters. For example, a request made with parametersOf(x) builds
    // CreateChallengeResultViewModel(x, resolved CompetitionsInteractor). If the caller passes no
    // matching parameter, Koin cannot supply it and creation fails.
    viewModel<CreateChallengeResultViewModel> { params ->
        CreateChallengeResultViewModel(
            params.get(),
            get<CompetitionsInteractor>()
        )
    }
    // Has no constructor arguments, yet is still created through Koin. A screen can then obtain
    // the instance kept in its ViewModelStore like every other entry.
    viewModel<CreateChallengeStepViewModel> { CreateChallengeStepViewModel() }
    // Mixes one caller-supplied value with four container lookups. The caller's value must come
    // first because it fills the first constructor parameter.
    viewModel<EditChallengeViewModel> { params ->
        EditChallengeViewModel(
            params.get(),
            get<CompetitionsRepository>(),
            get<UserProfileRepository>(),
            get<Schedulers>(),
            get<CompetitionsInteractor>()
        )
    }
    // The first argument comes from the caller; FriendsRepository, ChallengesDvoMapper, Schedulers
    // and CompetitionsInteractor come from the container and are resolved in the order written.
    viewModel<InviteFriendsViewModel> { params ->
        InviteFriendsViewModel(
            params.get(),
            get<FriendsRepository>(),
            get<ChallengesDvoMapper>(),
            get<Schedulers>(),
            get<CompetitionsInteractor>()
        )
    }
    // Only Analytic is needed, and parameters are ignored.
    viewModel<MilestoneViewModel> { MilestoneViewModel(get<Analytic>()) }
    // SignUpViewModel and RestoreViewModel each take only AuthInteractor, as the first constructor
    // argument.
    viewModel<SignUpViewModel> { SignUpViewModel(get<AuthInteractor>()) }
    viewModel<RestoreViewModel> { RestoreViewModel(get<AuthInteractor>()) }
    // Schedulers is passed first and SessionRepository second, matching the constructor's order.
    viewModel<QuestionsViewModel> {
        QuestionsViewModel(
            get<Schedulers>(),
            get<SessionRepository>()
        )
    }
    // Shares ChallengesDvoMapper and CompetitionsInteractor with the other challenge-creation
    // screens, but takes no caller parameters.
    viewModel<SelectMapViewModel> {
        SelectMapViewModel(
            get<CompetitionsInteractor>(),
            get<ChallengesDvoMapper>()
        )
    }
    // The last entry. It needs Schedulers and TeamsRepository, and any parameters passed by the
    // caller are ignored.
    viewModel<SettingsMyTeamsViewModel> {
        SettingsMyTeamsViewModel(
            get<Schedulers>(),
            get<TeamsRepository>()
        )
    }
}
