package com.ixviro.presentation.feature.companion.guide.player

import androidx.recyclerview.widget.DiffUtil

/**
 * The text chapters of a guide, matched by their id (the chapter number).
 */
object ChapterItemCallback : DiffUtil.ItemCallback<GuidePlayerDvo.Text.Chapter>() {

    override fun areItemsTheSame(oldItem: GuidePlayerDvo.Text.Chapter, newItem: GuidePlayerDvo.Text.Chapter): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: GuidePlayerDvo.Text.Chapter, newItem: GuidePlayerDvo.Text.Chapter): Boolean {
        return oldItem == newItem
    }
}
