/*
 * Registers the domain layer's interactors with Koin so that other code can inject them. Each
 * entry is a factory, so every request builds a fresh interactor rather than reusing one. Each
 * get() resolves one constructor argument by the type the constructor expects, from whatever
 * modules are loaded alongside this one. Nothing is built when the module is declared, so a
 * missing binding only fails when that interactor is first requested.
 */
package com.ixviro.domain.di

import com.ixviro.domain.interactor.ActivityInteractor
import com.ixviro.domain.interactor.ActivityScreenStateInteractor
import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.domain.interactor.AuthInteractor
import com.ixviro.domain.interactor.CheckProgramExistenceInteractor
import com.ixviro.domain.interactor.CheckValidicConnectionInteractor
import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.domain.interactor.IsStepsManualEntryAllowedInteractor
import com.ixviro.domain.interactor.ObserveSyncStatusNotificationInteractor
import com.ixviro.domain.interactor.QuestionsInteractor
import com.ixviro.domain.interactor.RegisterFitbitDeviceInteractor
import com.ixviro.domain.interactor.UserInteractor
import com.ixviro.domain.interactor.companion.GetArticleInteractor
import com.ixviro.domain.interactor.companion.GetGuideInteractor
import com.ixviro.domain.interactor.companion.GetListedArticlesInteractor
import com.ixviro.domain.interactor.companion.GetListedTopicsInteractor
import com.ixviro.domain.interactor.companion.GetListedWorkshopsInteractor
import com.ixviro.domain.interactor.companion.GetPlanInteractor
import com.ixviro.domain.interactor.companion.GetQuestionnaireInteractor
import com.ixviro.domain.interactor.companion.GetStrategyInteractor
import com.ixviro.domain.interactor.companion.GetTopicInteractor
import com.ixviro.domain.interactor.companion.GetWorkshopInteractor
import com.ixviro.domain.interactor.companion.NeedTakeAssessmentInteractor
import com.ixviro.domain.interactor.companion.ObserveCompanionAvailableInteractor
import com.ixviro.domain.interactor.companion.SubmitSelectedAnswersInteractor
import com.ixviro.domain.interactor.companion.UpdateWorkshopStateInteractor
import com.ixviro.domain.interactor.week_stats.MyWeekStatsInteractor
import org.koin.dsl.module

/**
 * Holds only definitions; it must be loaded into Koin together with the modules that provide the
 * dependencies these constructors ask for.
 */
val InteractorModule = module {
    // Using factory rather than single means nothing held inside an interactor survives between
    // injections.
    factory { CompetitionsInteractor(get()) }

    factory { QuestionsInteractor(get()) }

    factory { UserInteractor(get(), get(), get()) }

    factory { AuthInteractor(get(), get(), get()) }

    factory { ActivityInteractor(get(), get()) }

    // Each get() fills one constructor parameter, so these four calls match four parameters; a new
    // parameter without a default value needs another get() here, or the code will not compile.
    factory { ActivityScreenStateInteractor(get(), get(), get(), get()) }

    factory { AppRateInteractor(get(), get()) }

    factory { ObserveSyncStatusNotificationInteractor(get()) }

    factory { IsStepsManualEntryAllowedInteractor(get()) }

    factory { RegisterFitbitDeviceInteractor(get(), get()) }

    factory { MyWeekStatsInteractor(get()) }

    factory { CheckValidicConnectionInteractor(get()) }

    factory { CheckProgramExistenceInteractor(get()) }

    // Koin picks each binding by type, so two parameters of the same type receive the same binding
    // unless a qualifier is given.
    factory { NeedTakeAssessmentInteractor(get(), get(), get()) }

    factory { GetQuestionnaireInteractor(get(), get()) }

    factory { SubmitSelectedAnswersInteractor(get(), get(), get()) }

    factory { GetGuideInteractor(get()) }

    factory { GetTopicInteractor(get()) }

    factory { GetStrategyInteractor(get()) }

    factory { GetArticleInteractor(get()) }

    factory { GetListedTopicsInteractor(get()) }

    factory { ObserveCompanionAvailableInteractor(get()) }

    factory { GetPlanInteractor(get()) }

    factory { GetListedArticlesInteractor(get()) }

    factory { GetListedWorkshopsInteractor(get()) }

    factory { GetWorkshopInteractor(get()) }

    // A fresh instance is built on every request, so any state this update relies on has to live
    // in the dependency it receives.
    factory { UpdateWorkshopStateInteractor(get()) }
}
