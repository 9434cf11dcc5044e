/*
 * Immutable value pairing an id and its comments with one day's data.
 */
package com.ixviro.domain.model

data class Journal(
    val id: Long,
    val comments: List<Comment>,
    val dayData: DayData
)
