/*
 * Saves an edited metric by pairing it with the details screen's date, converted to a LocalDate,
 * and posting that pair through the activity interactor.
 */
package com.ixviro.presentation.feature.activity.details

import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricPost
import com.ixviro.presentation.utils.toLocalDate

class UpdateMetricAction(
    private val metric: Metric,
    private val model: ActivityDetailsViewModel
) {

    suspend operator fun invoke() {
        val metricPost = MetricPost(metric, model.launcher.date.toLocalDate())
        model.activityInteractor.postMetric(metricPost)
    }
}
