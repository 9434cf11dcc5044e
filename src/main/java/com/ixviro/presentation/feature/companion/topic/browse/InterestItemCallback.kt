package com.ixviro.presentation.feature.companion.topic.browse

import androidx.recyclerview.widget.DiffUtil

/**
 * The rows of the categories list, matched by their interest's name.
 */
object InterestItemCallback : DiffUtil.ItemCallback<InterestDvo>() {

    override fun areItemsTheSame(oldItem: InterestDvo, newItem: InterestDvo): Boolean {
        return oldItem.interest == newItem.interest
    }

    override fun areContentsTheSame(oldItem: InterestDvo, newItem: InterestDvo): Boolean {
        return oldItem == newItem
    }
}
