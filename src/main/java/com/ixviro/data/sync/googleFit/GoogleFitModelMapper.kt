/*
 * Converts a Google Fit entry into a MetricPost for upload: sleep sessions become their length in
 * whole minutes, data points keep their value, and every post gets a MetricRange of 0 to 0.
 */
package com.ixviro.data.sync.googleFit

import com.ixviro.data.sync.googleFit.helper.GoogleFitEntry
import com.ixviro.data.sync.googleFit.helper.GoogleFitMetricType
import com.ixviro.domain.model.Metric
import com.ixviro.domain.model.MetricPost
import com.ixviro.domain.model.MetricRange
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.MetricValue
import org.threeten.bp.Duration

class GoogleFitModelMapper {

    fun toMetricPost(entry: GoogleFitEntry): MetricPost {
        val metricRange = MetricRange(0, 0)
        return when (entry) {
            is GoogleFitEntry.Session -> MetricPost(
                metric = Metric(
                    metricValue = MetricValue((Duration.between(entry.startDateTime, entry.endDateTime).toMinutes()).toInt()),
                    metricRange = metricRange,
                    metricType = when (entry.metricType) {
                        GoogleFitMetricType.Session.SLEEP -> MetricType.Sleep
                    }
                ),
                date = entry.endDateTime.toLocalDate()
            )
            is GoogleFitEntry.DataPoint -> MetricPost(
                metric = Metric(
                    MetricValue(entry.value),
                    metricRange = metricRange,
                    metricType = when (entry.metricType) {
                        // These when branches have no else, so a new metric type constant will not
                        // compile until it is mapped here.
                        GoogleFitMetricType.DataPoint.STEPS -> MetricType.Steps
                        GoogleFitMetricType.DataPoint.HEART_RATE -> MetricType.Heart
                    }
                ),
                date = entry.dateTime.toLocalDate()
            )
        }
    }
}
