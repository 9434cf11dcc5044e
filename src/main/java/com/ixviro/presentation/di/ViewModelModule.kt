package com.ixviro.presentation.di

import com.ixviro.presentation.feature.activity.ActivityViewModel
import com.ixviro.presentation.feature.activity.ProgramNotStartedViewModel
import com.ixviro.presentation.feature.activity.add.exercise.AddExerciseActivityViewModel
import com.ixviro.presentation.feature.activity.add.number.AddNumberViewModel
import com.ixviro.presentation.feature.activity.details.ActivityDetailsViewModel
import com.ixviro.presentation.feature.activity.log.ActivityLogViewModel
import com.ixviro.presentation.feature.activity.tab.ActivityTabViewModel
import com.ixviro.presentation.feature.auth.email.SignInEmailViewModel
import com.ixviro.presentation.feature.auth.forgot_password.ForgotPasswordViewModel
import com.ixviro.presentation.feature.auth.`in`.SignInViewModel
import com.ixviro.presentation.feature.auth.link.AuthLinkViewModel
import com.ixviro.presentation.feature.auth.program_url.ProgramUrlViewModel
import com.ixviro.presentation.feature.challenges.ChallengesViewModel
import com.ixviro.presentation.feature.challenges.details.ChallengeDetailsViewModel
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
import com.ixviro.presentation.feature.settings.SettingsViewModel
import com.ixviro.presentation.feature.settings.badges.SettingsBadgesViewModel
import com.ixviro.presentation.feature.settings.other.SettingsOtherViewModel
import com.ixviro.presentation.feature.settings.questions.SettingsQuestionsViewModel
import com.ixviro.presentation.feature.settings.setStep.SettingsSetStepGoalViewModel
import com.ixviro.presentation.feature.settings.units.UnitsSettingViewModel
import com.ixviro.presentation.feature.splash.SplashViewModel
import com.ixviro.presentation.feature.tags.TagsViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// Each view model is registered as a factory in the root scope.
val ViewModelModule = module {
    // The type argument is the lookup key. A screen asking for SplashViewModel gets this entry
    // even if the helper's declared return type is a subtype. Asking for a supertype finds
    // nothing, since no secondary types are bound.
    viewModel<SplashViewModel> { splashViewModel() }
    viewModel<SignInViewModel> { signInViewModel() }
    viewModel<SettingsViewModel> { settingsViewModel() }
    viewModel<NewsViewModel> { newsViewModel() }
    viewModel<ActivityLogViewModel> { activityLogViewModel() }
    viewModel<ActivityDetailsViewModel> { activityDetailsViewModel() }
    viewModel<GroupsViewModel> { groupsViewModel() }
    viewModel<NewsCommentsViewModel> { newsCommentsViewModel() }
    viewModel<ActivityViewModel> { activityViewModel() }
    viewModel<AddExerciseActivityViewModel> { addExerciseActivityViewModel() }
    viewModel<FriendDetailsViewModel> { friendDetailsViewModel() }
    viewModel<ChallengeDetailsViewModel> { challengeDetailsViewModel() }
    viewModel<TeamDetailsViewModel> { teamDetailsViewModel() }
    viewModel<NotificationsViewModel> { notificationsViewModel() }
    viewModel<ChallengesViewModel> { challengesViewModel() }
    viewModel<SettingsQuestionsViewModel> { settingsQuestionsViewModel() }
    viewModel<SettingsBadgesViewModel> { settingsBadgesViewModel() }
    viewModel<SettingsOtherViewModel> { settingsOtherViewModel() }
    // MainActivityViewModel and MainViewModel are separate keys, so each needs its own entry.
    // Injecting one never yields the other.
    viewModel<MainActivityViewModel> { mainActivityViewModel() }
    viewModel<SettingsSetStepGoalViewModel> { settingsSetStepGoalViewModel() }
    viewModel<AddNumberViewModel> { addNumberViewModel() }
    viewModel<PointsHistoryViewModel> { pointsHistoryViewModel() }
    viewModel<EnableNotificationViewModel> { enableNotificationViewModel() }
    viewModel<AppRateDialogViewModel> { appRateDialogViewModel() }
    // The rate dialog and its negative and positive follow-ups are three unrelated registrations,
    // each with its own instance. Any state shared between them has to pass through something
    // other than this module.
    viewModel<NegativeFeedbackRateViewModel> { negativeFeedbackRateViewModel() }
    viewModel<MainViewModel> { mainViewModel() }
    viewModel<ProgramNotStartedViewModel> { programNotStartedViewModel() }
    viewModel<OnboardingViewModel> { onboardingViewModel() }
    viewModel<ActivityTabViewModel> { activityTabViewModel() }
    viewModel<TagsViewModel> { tagsViewModel() }
    viewModel<SignInEmailViewModel> { signInEmailViewModel() }
    viewModel<UnitsSettingViewModel> { unitsSettingViewModel() }
    viewModel<OrganizationViewModel> { organizationViewModel() }
    viewModel<ManageDeviceViewModel> { manageDeviceViewModel() }
    viewModel<ConnectFitbitViewModel> { connectFitbitViewModel() }
    viewModel<ProgramUrlViewModel> { programUrlViewModel() }
    viewModel<ForgotPasswordViewModel> { forgotPasswordViewModel() }
    viewModel<ExploreViewModel> { exploreViewModel() }
    viewModel<AuthLinkViewModel> { authLinkViewModel() }
    viewModel<ExploreSplashViewModel> { exploreSplashViewModel() }
    viewModel<AssessmentViewModel> { assessmentViewModel() }
    viewModel<AssessmentStartViewModel> { assessmentStartViewModel() }
    viewModel<GuideViewModel> { guideViewModel() }
    viewModel<GuidePlayerViewModel> { guidePlayerViewModel() }
    viewModel<StrategyViewModel> { strategyViewModel() }
    viewModel<TopicDetailViewModel> { topicDetailViewModel() }
    viewModel<ArticleViewModel> { articleViewModel() }
    viewModel<BrowseTopicsViewModel> { browseTopicsViewModel() }
    viewModel<PlanViewModel> { planViewModel() }
    viewModel<BrowseArticlesViewModel> { browseArticlesViewModel() }
    viewModel<BrowseWorkshopsViewModel> { browseWorkshopsViewModel() }
    viewModel<WorkshopViewModel> { workshopViewModel() }
    viewModel<PositiveFeedbackRateViewModel> { positiveFeedbackRateViewModel() }
    // A new screen's view model needs an entry here. Injecting a type with no entry fails when
    // Koin tries to resolve it on that screen, not when the module loads.
    viewModel<HealthConnectViewModel> { healthConnectViewModel() }
}
