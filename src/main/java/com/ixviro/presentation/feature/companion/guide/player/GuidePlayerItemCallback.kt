package com.ixviro.presentation.feature.companion.guide.player

import androidx.recyclerview.widget.DiffUtil

/**
 * The player's pages: one Controls and one Text, each the same page as the one of its own class.
 */
object GuidePlayerItemCallback : DiffUtil.ItemCallback<GuidePlayerDvo>() {

    override fun areItemsTheSame(oldItem: GuidePlayerDvo, newItem: GuidePlayerDvo): Boolean {
        return oldItem::class.java == newItem::class.java
    }

    override fun areContentsTheSame(oldItem: GuidePlayerDvo, newItem: GuidePlayerDvo): Boolean {
        return oldItem == newItem
    }
}
