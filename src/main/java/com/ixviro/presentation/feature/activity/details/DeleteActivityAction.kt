/*
 * Deletes the activity data shown on the details screen for the launcher's date, choosing the
 * interactor call by the activity's concrete type; a Metric is passed on itself, while steps and
 * composites are cleared by date alone.
 */
package com.ixviro.presentation.feature.activity.details

import com.ixviro.domain.model.DayActivityComposite
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.Steps
import com.ixviro.domain.model.TypedActivity

class DeleteActivityAction(
    private val typedActivity: TypedActivity,
    private val model: ActivityDetailsViewModel
) {

    suspend operator fun invoke() {
        when (typedActivity) {
            is Steps -> model.activityInteractor.deleteSteps(model.launcher.date)
            is Metric -> model.activityInteractor.deleteMetric(typedActivity, model.launcher.date)
            is DayActivityComposite -> model.activityInteractor.deleteDayActivities(model.launcher.date)
        }
    }
}
