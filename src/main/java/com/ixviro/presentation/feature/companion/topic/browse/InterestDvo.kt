/*
 * Groups one interest label with the topics displayed in its row.
 */
package com.ixviro.presentation.feature.companion.topic.browse

data class InterestDvo(
    val interest: String,
    val topics: List<TopicDvo>
)
