/*
 * Koin factory definition for AddNumberViewModel that combines three runtime arguments, read by
 * position from the ParametersHolder, with eight dependencies resolved from the scope. The caller
 * must pass a MetricActivity, a Date and a String in exactly that order, because each is fetched
 * by index and checked against its class. A new view model is created on every invocation.
 */
package com.ixviro.presentation.di

import com.ixviro.data.sync.googleFit.helper.GoogleFitHelper
import com.ixviro.domain.interactor.ActivityInteractor
import com.ixviro.domain.interactor.AppRateInteractor
import com.ixviro.domain.interactor.IsStepsManualEntryAllowedInteractor
import com.ixviro.domain.model.MetricActivity
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.repository.WellnessTipRepository
import com.ixviro.presentation.feature.activity.ActivityDvoMapper
import com.ixviro.presentation.feature.activity.add.number.AddNumberViewModel
import com.ixviro.presentation.utils.analitycs.Analytic

import java.util.Date

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AddNumberViewModelDefinition : Function2<Scope, ParametersHolder, AddNumberViewModel> {
    override operator fun invoke(scope: Scope, holder: ParametersHolder): AddNumberViewModel {
        // elementAt takes the value at index 0 and checks it against MetricActivity, so a missing
        // or differently typed first argument makes this definition fail instead of producing a
        // view model.
        val activityType = holder.elementAt<MetricActivity>(0, MetricActivity::class)
        val date = holder.elementAt<Date>(1, Date::class)
        // The third argument is taken as a plain String and forwarded unchanged; nothing here
        // checks its contents.
        val stringArg = holder.elementAt<String>(2, String::class)

        // The three holder values come first, followed by the scope lookups, matching the
        // constructor's parameter order.
        return AddNumberViewModel(
            activityType,
            date,
            stringArg,
            scope.get<WellnessTipRepository>(null, null),
            scope.get<UserProfileRepository>(null, null),
            scope.get<ActivityInteractor>(null, null),
            scope.get<AppRateInteractor>(null, null),
            scope.get<IsStepsManualEntryAllowedInteractor>(null, null),
            scope.get<ActivityDvoMapper>(null, null),
            scope.get<GoogleFitHelper>(null, null),
            scope.get<Analytic>(null, null)
        )
    }
}
