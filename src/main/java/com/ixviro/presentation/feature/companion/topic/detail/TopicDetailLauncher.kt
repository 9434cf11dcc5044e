package com.ixviro.presentation.feature.companion.topic.detail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable screen argument that carries the id of the topic to show.
 */
@Parcelize
data class TopicDetailLauncher(
    val topicId: String,
) : Parcelable
