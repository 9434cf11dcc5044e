/*
 * Builds adapter delegates for a guide player screen: one renders the playback controls, one
 * renders a text view whose chapters sit in a nested pager, and one renders each chapter page.
 * Slider, click and page-change listeners are attached once, when a view holder is created, and
 * forward to the supplied callbacks. The bind blocks only copy the current item's state into the
 * views. The text delegate owns a nested differ adapter and gives it the item's chapters on every
 * bind.
 */
package com.ixviro.presentation.feature.companion.guide.player

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.slider.Slider
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.R
import com.ixviro.databinding.ItemGuidePlayerControlsBinding
import com.ixviro.databinding.ItemGuidePlayerTextBinding
import com.ixviro.databinding.ItemGuidePlayerTextChapterBinding
import com.ixviro.presentation.utils.extensions.load
import kotlin.math.roundToInt

/**
 * Truncates milliseconds to whole seconds, then splits them into minutes and seconds; for example
 * 75500 ms becomes 75 s, shown as 01:15. Minutes never roll over into hours, so 3600000 ms shows
 * as 60:00.
 */
private fun formatTime(timeMs: Int): String {
    val time = timeMs / 1000
    val mins = time / 60
    val secs = time % 60
    return "%02d:%02d".format(mins, secs)
}

/**
 * Sets the opacity and the enabled flag together, so a disabled button is both dimmed to 40% and
 * unclickable.
 */
private fun enableButton(button: View, isEnabled: Boolean) {
    button.alpha = if (isEnabled) 1f else 0.4f
    button.isEnabled = isEnabled
}

fun guidePlayerControlsAdapter(
    onSeek: (seekProgress: Float) -> Unit,
    onStopSeeking: () -> Unit,
    onPlaybackToggle: () -> Unit,
    onPrev: () -> Unit,
    onNext: () -> Unit,
    on15SecondsAhead: () -> Unit,
    on15SecondsBack: () -> Unit
) =
    adapterDelegateViewBinding<GuidePlayerDvo.Controls, GuidePlayerDvo, ItemGuidePlayerControlsBinding>(
        { layoutInflater, root -> ItemGuidePlayerControlsBinding.inflate(layoutInflater, root, false) }
    ) {

        // Only user drags are forwarded. Setting the value in bind also fires this listener, with
        // fromUser false, so binding does not send a seek back.
        binding.guidePlayerControlsSlider.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                onSeek(value)
            }
        }
        binding.guidePlayerControlsSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {

            }
            // Called once the finger is lifted, after the stream of onSeek calls from the drag.
            override fun onStopTrackingTouch(slider: Slider) {
                onStopSeeking()
            }
        })
        binding.guidePlayerControlsPrevButton.setOnClickListener { onPrev() }
        binding.guidePlayerControlsNextButton.setOnClickListener { onNext() }
        binding.guidePlayerControls15SecondsAheadButton.setOnClickListener { on15SecondsAhead() }
        binding.guidePlayerControls15SecondsBackButton.setOnClickListener { on15SecondsBack() }
        binding.guidePlayerControlsPlaybackToggleButton.setOnClickListener { onPlaybackToggle() }

        bind {
            binding.guidePlayerControlsSlider.value = item.progress
            binding.guidePlayerControlsImage.load(item.image, cornerRadius = 8)
            binding.guidePlayerControlsTitle.text = item.title
            // Fills the format string with the duration as given and the chapter count turned into
            // text.
            binding.guidePlayerControlsInfo.text = context.getString(
                R.string.guide_player_controls_info,
                item.duration,
                item.chaptersCount.toString()
            )
            binding.guidePlayerControlsChapter.text = item.currentChapter
            binding.guidePlayerControlsCurrentTime.text = formatTime(item.currentTimeMs)
            binding.guidePlayerControlsTotalTime.text = formatTime(item.totalTimeMs)
            binding.guidePlayerControlsPlaybackToggleButton.setImageResource(
                if (item.isPlaying) R.drawable.ic_pause
                else R.drawable.ic_play
            )
            enableButton(binding.guidePlayerControlsPrevButton, item.isPrevButtonEnabled)
            enableButton(binding.guidePlayerControlsNextButton, item.isNextButtonEnabled)
            enableButton(binding.guidePlayerControls15SecondsAheadButton, item.is15SecondsAheadButtonEnabled)
            enableButton(binding.guidePlayerControls15SecondsBackButton, item.is15SecondsBackButtonEnabled)
        }
    }

fun guidePlayerTextAdapter(
    onChapterSelected: (index: Int) -> Unit
) =
    adapterDelegateViewBinding<GuidePlayerDvo.Text, GuidePlayerDvo, ItemGuidePlayerTextBinding>(
        { layoutInflater, root -> ItemGuidePlayerTextBinding.inflate(layoutInflater, root, false) }
    ) {
        // Created once per view holder, so each text view holder keeps its own nested chapter
        // adapter across rebinds.
        val adapter =
            AsyncListDifferDelegationAdapter(
                ChapterItemCallback,
                guidePlayerTextChapterAdapter()
            )
        binding.guidePlayerTextChapters.adapter = adapter

        binding.guidePlayerTextChapters.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Fires on swipes and also when bind changes currentItem, so onChapterSelected can
            // receive the index the item already holds.
            override fun onPageSelected(position: Int) {
                onChapterSelected(position)
            }
        })

        bind {
            // Treats item.progress as a fraction of the bar's max; for example 0.25 with a max of
            // 100 gives 25.
            binding.guidePlayerTextProgress.progress = (
                item.progress * binding.guidePlayerTextProgress.max
            ).roundToInt()
            // The new chapters are diffed against the previous list using ChapterItemCallback
            // before the pager updates.
            adapter.items = item.chapters
            binding.guidePlayerTextChapters.currentItem = item.currentChapterIndex
        }
    }

/**
 * Each page shows a chapter's title and name as plain text, and passes its content to setHtmlText
 * as markup.
 */
fun guidePlayerTextChapterAdapter() =
    adapterDelegateViewBinding<GuidePlayerDvo.Text.Chapter, GuidePlayerDvo.Text.Chapter, ItemGuidePlayerTextChapterBinding>(
        { layoutInflater, root -> ItemGuidePlayerTextChapterBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.guidePlayerTextChapterTitle.text = item.title
            binding.guidePlayerTextChapterName.text = item.name
            binding.guidePlayerTextChapterContent.setHtmlText(item.content)
        }
    }
