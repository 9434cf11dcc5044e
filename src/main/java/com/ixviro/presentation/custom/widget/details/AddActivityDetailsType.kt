/*
 * Tile kinds: a Metric tile per metric type (equal by type), or the single Photo tile.
 */
package com.ixviro.presentation.custom.widget.details

import com.ixviro.domain.model.MetricType

sealed class AddActivityDetailsType {

    data class Metric(val metricType: MetricType) : AddActivityDetailsType()
    object Photo : AddActivityDetailsType()
}
