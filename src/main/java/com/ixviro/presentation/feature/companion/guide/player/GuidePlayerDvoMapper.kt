/*
 * Builds the player's view states from a domain Guide: toControls formats the header text and
 * copies the playback values and button flags unchanged, while toText turns each chapter into a
 * text entry. EMPTY gives placeholder states to show before a guide has loaded. The mapper keeps
 * no state, so its calls can come in any order.
 */
package com.ixviro.presentation.feature.companion.guide.player

import com.ixviro.domain.model.companion.Guide

/**
 * Mapper de preparación de datos
 */
class GuidePlayerDvoMapper {
    /**
     * currentChapterIndex must lie within guide.chapters, or the indexed access throws
     * IndexOutOfBoundsException. The title joins number and title, so number 3 with title "Intro"
     * gives "3 - Intro".
     */
    fun toControls(
        guide: Guide,
        currentChapterIndex: Int,
        progress: Float,
        currentTimeMs: Int,
        totalTimeMs: Int,
        isPlaying: Boolean,
        isPrevButtonEnabled: Boolean,
        isNextButtonEnabled: Boolean,
        is15SecondsAheadButtonEnabled: Boolean,
        is15SecondsBackButtonEnabled: Boolean,
    ) = GuidePlayerDvo.Controls(
        image = guide.image,
        title = "${guide.number} - ${guide.title}",
        duration = guide.duration,
        chaptersCount = guide.chapters.size,
        currentChapter = guide.chapters[currentChapterIndex].title,
        progress = progress,
        currentTimeMs = currentTimeMs,
        totalTimeMs = totalTimeMs,
        isPlaying = isPlaying,
        isPrevButtonEnabled = isPrevButtonEnabled,
        isNextButtonEnabled = isNextButtonEnabled,
        is15SecondsAheadButtonEnabled = is15SecondsAheadButtonEnabled,
        is15SecondsBackButtonEnabled = is15SecondsBackButtonEnabled,
    )

    /**
     * Each entry takes the chapter number as its id, the guide title as its title and the chapter
     * title as its name. The index is passed on without a bounds check.
     */
    fun toText(
        guide: Guide,
        currentChapterIndex: Int,
        progress: Float,
    ) = GuidePlayerDvo.Text(
        progress = progress,
        chapters = guide.chapters.map { chapter ->
            GuidePlayerDvo.Text.Chapter(
                id = chapter.number.toString(),
                title = guide.title,
                name = chapter.title,
                content = chapter.text
            )
        },
        currentChapterIndex = currentChapterIndex
    )

    companion object {
        // Controls comes first and Text second. The Text holds one chapter, so currentChapterIndex
        // 0 stays a valid index.
        val EMPTY = listOf(
            GuidePlayerDvo.Controls(
                image = "",
                title = "Loading...",
                duration = "unknown duration",
                chaptersCount = 0,
                currentChapter = "",
                progress = 0f,
                currentTimeMs = 0,
                totalTimeMs = 0,
                isPlaying = false,
                isPrevButtonEnabled = false,
                isNextButtonEnabled = false,
                is15SecondsAheadButtonEnabled = false,
                is15SecondsBackButtonEnabled = false,
            ),
            GuidePlayerDvo.Text(
                progress = 0f,
                chapters = listOf(
                    GuidePlayerDvo.Text.Chapter(
                        id = "",
                        title = "",
                        name = "Loading...",
                        content = "",
                    )
                ),
                currentChapterIndex = 0,
            ),
        )
    }
}
