/*
 * Immutable topic summary that holds a guide count instead of the guides themselves.
 */
package com.ixviro.domain.model.companion

data class ListedTopic(
    val id: String,
    val title: String,
    val interest: String,
    val summary: String,
    val image: String,
    val introText: String,
    val numberOfGuides: Int
)
