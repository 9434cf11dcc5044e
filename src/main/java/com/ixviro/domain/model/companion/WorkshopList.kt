/*
 * Holds the workshops as an immutable list of items, each with its id, image, title, start and end
 * time, and a duration kept as text.
 */
package com.ixviro.domain.model.companion

import org.threeten.bp.ZonedDateTime

data class WorkshopList(
    val workshops: List<WorkshopListItem>
) {
    data class WorkshopListItem(
        val id: String,
        val image: String,
        val title: String,
        val startDate: ZonedDateTime,
        val endDate: ZonedDateTime,
        val duration: String
    )
}
