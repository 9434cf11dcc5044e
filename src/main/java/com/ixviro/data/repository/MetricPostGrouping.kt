package com.ixviro.data.repository

import com.ixviro.domain.model.MetricPost
import kotlin.collections.Grouping
import java.util.Date

/**
 * Keys on the exact Date, so posts at different times of one day fall into separate groups.
 */
class MetricPostGrouping(val source: Iterable<MetricPost>) : Grouping<MetricPost, Date> {
    override fun sourceIterator(): Iterator<MetricPost> {
        return source.iterator()
    }

    override fun keyOf(value: MetricPost): Date {
        return value.date
    }

}
