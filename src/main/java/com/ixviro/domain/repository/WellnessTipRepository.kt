/*
 * Declares one suspend call that returns a WellnessTip for a MetricType.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.WellnessTip

interface WellnessTipRepository {
    suspend fun getWellnessTip(metricType: MetricType, previousId: Int? = null): WellnessTip
}
