/*
 * Holds the two view states of the guide player screen: Controls carries display strings, playback
 * position and button flags, while Text carries every chapter's text.
 */
package com.ixviro.presentation.feature.companion.guide.player

interface GuidePlayerDvo {
    data class Controls(
        val image: String,
        val title: String,
        val duration: String,
        val chaptersCount: Int,
        val currentChapter: String,
        val progress: Float,
        val currentTimeMs: Int,
        val totalTimeMs: Int,
        val isPlaying: Boolean,
        val isPrevButtonEnabled: Boolean,
        val isNextButtonEnabled: Boolean,
        val is15SecondsAheadButtonEnabled: Boolean,
        val is15SecondsBackButtonEnabled: Boolean
    ) : GuidePlayerDvo

    /**
     * currentChapterIndex points into chapters, and the Text state built by the mapper keeps it
     * unchecked.
     */
    data class Text(
        val progress: Float,
        val chapters: List<Chapter>,
        val currentChapterIndex: Int
    ) : GuidePlayerDvo {
        data class Chapter(
            val id: String,
            val title: String,
            val name: String,
            val content: String
        )
    }
}
