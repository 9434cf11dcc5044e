package com.ixviro.presentation.feature.companion.topic.browse

import androidx.recyclerview.widget.DiffUtil

/**
 * The topics of one interest's row, matched by their id.
 */
object TopicItemCallback : DiffUtil.ItemCallback<TopicDvo>() {

    override fun areItemsTheSame(oldItem: TopicDvo, newItem: TopicDvo): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: TopicDvo, newItem: TopicDvo): Boolean {
        return oldItem == newItem
    }
}
