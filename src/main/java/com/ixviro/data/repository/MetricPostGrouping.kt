package com.ixviro.data.repository

import com.ixviro.domain.model.MetricPost
import kotlin.collections.Grouping
import org.threeten.bp.LocalDate

/**
 * Keys on the post's day, so all posts of one day fall into one group.
 */
class MetricPostGrouping(val source: Iterable<MetricPost>) : Grouping<MetricPost, LocalDate> {
    override fun sourceIterator(): Iterator<MetricPost> {
        return source.iterator()
    }

    override fun keyOf(value: MetricPost): LocalDate {
        return value.date
    }

}
