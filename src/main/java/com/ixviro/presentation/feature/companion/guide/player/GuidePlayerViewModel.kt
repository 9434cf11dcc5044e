/*
 * Drives an audio guide player screen: it loads a guide, plays its cached audio through a
 * MediaPlayer and publishes one display model per tab. The init block emits the guide into a
 * replayed flow, sets up the player, seeks to the launcher's start time and starts a half-second
 * tick loop. initList combines the latest guide with each tick or update signal and reads the
 * player's position, duration and playing state on every pass. User actions seek, pause or start
 * the player, then emit an update so the UI refreshes before the next tick. The seek flags are
 * shared by the seek handlers, togglePlayback, the completion listener and the list builder.
 */
package com.ixviro.presentation.feature.companion.guide.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.ixviro.domain.interactor.companion.GetGuideInteractor
import com.ixviro.domain.model.companion.Guide
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.cache.file.FileCache
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class GuidePlayerViewModel(
    private val launcher: GuidePlayerLauncher,
    private val getGuideInteractor: GetGuideInteractor,
    private val dvoMapper: GuidePlayerDvoMapper,
    private val fileCache: FileCache,
) : BaseViewModel() {

    val tab = MutableLiveData(launcher.tab)

    private val guide = MutableSharedFlow<Guide>(replay = 1)
    /**
     * combine waits until both flows have a value, so this flow is seeded with Unit; the list then
     * waits only for the guide.
     */
    private val mediaPlayerUpdated = MutableSharedFlow<Unit>(replay = 1).apply {
        tryEmit(Unit)
    }

    /**
     * Nullable so onCleared can drop it; every later access uses a safe call and does nothing once
     * it is null.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build()
        )
    }

    val list = initList()

    init {
        doWork(withProgress = true) {
            // load guide
            val guideAloud = getGuideInteractor(launcher.guideId)
            guide.emit(guideAloud)

            val file = fileCache.getFile(guideAloud.audio)
            // The stream is closed once setDataSource returns, and MediaPlayer does not need the
            // descriptor after that call.
            file.inputStream().use {
                mediaPlayer?.setDataSource(it.fd)
            }

            mediaPlayer?.prepare()
            mediaPlayer?.seekTo(launcher.startTimeMs)
            mediaPlayer?.start()
            // Playback starts and then pauses at once on the text tab, so the player sits at the
            // start time without sound.
            if (launcher.tab == GuidePlayerTab.TEXT) {
                mediaPlayer?.pause()
            }

            startUpdateJob()

            // Dragging the seek bar to the end can complete playback; the isUserSeeking check
            // keeps that from closing the screen.
            mediaPlayer?.setOnCompletionListener {
                if (!isUserSeeking) {
                    navigateBack()
                }
            }
        }
    }

    // media player updates are dispatched every half second (for progress bar)
    private fun startUpdateJob() = doWorkInMainThread {
        // Each tick re-emits Unit so combine rebuilds the list from the player's current position.
        // The loop stops only when its coroutine is cancelled.
        while (true) {
            onMediaPlayerUpdated()
            delay(500)
        }
    }

    private fun onMediaPlayerUpdated() {
        mediaPlayerUpdated.tryEmit(Unit)
    }

    /**
     * Emits EMPTY before the first guide arrives. It returns an empty list once the player has
     * been released.
     */
    private fun initList(): LiveData<List<GuidePlayerDvo>> =
        combine(guide, mediaPlayerUpdated) { guide, _ ->
            val player = mediaPlayer ?: return@combine listOf()
            val currentTimeMs = player.currentPosition
            val durationMs = mediaPlayer?.duration ?: return@combine listOf()
            val isPlaying = mediaPlayer?.isPlaying ?: return@combine listOf()
            val currentChapterIndex = getCurrentChapterIndex(guide, currentTimeMs)

            // A position of 30000 with a duration of 120000 gives 0.25. A duration of 0 with a
            // position of 0 gives NaN, which coerceIn passes through, so the check below resets it
            // to 0.
            var progress = currentTimeMs.toFloat() / durationMs
            progress = progress.coerceIn(0f, 1f)
            if (progress.isInfinite() || progress.isNaN()) {
                progress = 0f
            }

            // Builds one model per tab, in the enum's declaration order.
            return@combine GuidePlayerTab.values().map { tab ->
                when (tab) {
                    // While the user drags, the player is paused, so the play state shown is the
                    // one saved before the drag.
                    GuidePlayerTab.CONTROLS ->
                        dvoMapper.toControls(
                            guide = guide,
                            currentChapterIndex = currentChapterIndex,
                            progress = progress,
                            currentTimeMs = currentTimeMs,
                            totalTimeMs = durationMs,
                            isPlaying = if (isUserSeeking) wasPlayingBeforeSeek else isPlaying,
                            isPrevButtonEnabled = currentChapterIndex > 0,
                            isNextButtonEnabled = currentChapterIndex < guide.chapters.lastIndex,
                            is15SecondsAheadButtonEnabled = true,
                            is15SecondsBackButtonEnabled = true,
                        )
                    GuidePlayerTab.TEXT ->
                        dvoMapper.toText(
                            guide = guide,
                            currentChapterIndex = currentChapterIndex,
                            progress = progress,
                        )
                }
            }
        }.onStart { emit(GuidePlayerDvoMapper.EMPTY) }.asLiveData()

    /**
     * Waits for the first guide if none has been loaded yet. Returns 0 when the player has been
     * released.
     */
    private suspend fun getCurrentChapterIndex(): Int {
        val player = mediaPlayer ?: return 0
        val currentMs = player.currentPosition
        val guide = guide.first()
        return getCurrentChapterIndex(guide, currentMs)
    }

    /**
     * Picks the last chapter that starts at or before the position. With timestamps 0, 60000 and
     * 120000, a position of 90000 gives index 1. An empty list, or a position before the first
     * chapter, gives 0.
     */
    private fun getCurrentChapterIndex(guide: Guide, currentTimeMs: Int): Int {
        val lastValidChapterId =
            guide
                .chapters
                .indexOfLast { it.timestampMs <= currentTimeMs }

        if (lastValidChapterId < 0) {
            Timber.e("Cannot find current chapter index")
            return 0
        }

        return lastValidChapterId
    }

    /**
     * When the player is null, the elvis operator returns early and no update is emitted.
     */
    private fun seekCurrentTime(timeMs: Int) {
        mediaPlayer?.seekTo(timeMs) ?: return
        onMediaPlayerUpdated()
    }

    fun onPrev() = doWorkInMainThread {
        val chapters = guide.first().chapters

        val currentChapterIndex = getCurrentChapterIndex()
        // coerceIn keeps index 0 in place, so Prev on the first chapter seeks to that chapter's
        // start.
        val prevChapterIndex = (currentChapterIndex - 1).coerceIn(chapters.indices)

        val prevTimestamp = chapters[prevChapterIndex].timestampMs
        seekCurrentTime(prevTimestamp)
    }

    fun onNext() = doWorkInMainThread {
        val chapters = guide.first().chapters

        val currentChapterIndex = getCurrentChapterIndex()
        val nextChapterIndex = (currentChapterIndex + 1).coerceIn(chapters.indices)

        val nextTimestamp = chapters[nextChapterIndex].timestampMs
        seekCurrentTime(nextTimestamp)
    }

    fun onChapterSelected(chapterIndex: Int) = doWorkInMainThread {
        // Selecting the chapter that is already playing does nothing, so it does not restart.
        if (getCurrentChapterIndex() == chapterIndex) return@doWorkInMainThread

        val chapters = guide.first().chapters
        val timeMs = chapters[chapterIndex].timestampMs
        seekCurrentTime(timeMs)
    }

    fun on15SecondsAhead() = doWorkInMainThread {
        val currentMs = mediaPlayer?.currentPosition ?: return@doWorkInMainThread
        val durationMs = mediaPlayer?.duration ?: return@doWorkInMainThread
        // With the position at 50000 and the duration at 60000, the target 65000 is clamped to
        // 60000.
        val jumpToTimeMs = (currentMs + 15 * 1000).coerceIn(0..durationMs)
        seekCurrentTime(jumpToTimeMs)
    }

    fun on15SecondsBack() = doWorkInMainThread {
        val currentMs = mediaPlayer?.currentPosition ?: return@doWorkInMainThread
        val durationMs = mediaPlayer?.duration ?: return@doWorkInMainThread
        // A position of 10000 gives -5000, which is clamped to 0.
        val jumpToTimeMs = (currentMs - 15 * 1000).coerceIn(0..durationMs)
        seekCurrentTime(jumpToTimeMs)
    }

    fun onClose() {
        navigateBack()
    }

    fun showControls() {
        setTab(GuidePlayerTab.CONTROLS)
    }

    fun showText() {
        setTab(GuidePlayerTab.TEXT)
    }

    private fun setTab(newTab: GuidePlayerTab) {
        // postValue sets the value on the main thread later, not at once.
        if (tab.value == newTab) return
        tab.postValue(newTab)
    }

    /**
     * Holds the playing state saved at the start of a drag, so onUserStopSeeking can restore it.
     */
    private var wasPlayingBeforeSeek = false
    private var isUserSeeking = false

    fun onUserSeek(progress01: Float) {
        val durationMs = mediaPlayer?.duration ?: return
        // Only the first call of a drag saves the state and pauses. Later calls only move the
        // position: a progress of 0.5 on a 200000 duration seeks to 100000.
        if (!isUserSeeking) {
            wasPlayingBeforeSeek = mediaPlayer?.isPlaying ?: false
            mediaPlayer?.pause()
        }
        isUserSeeking = true
        val position = (progress01 * durationMs).roundToInt()
        seekCurrentTime(position)
    }

    fun onUserStopSeeking() {
        isUserSeeking = false
        // No update is emitted here; the next tick shows the resumed state.
        if (wasPlayingBeforeSeek) {
            mediaPlayer?.start()
        }
    }

    fun togglePlayback() {
        // Ignored during a drag so that onUserStopSeeking alone decides whether playback resumes.
        if (isUserSeeking) return
        @Suppress("UNUSED_VARIABLE")
        val player = mediaPlayer ?: return

        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
        } else {
            mediaPlayer?.start()
        }

        onMediaPlayerUpdated()
    }

    override fun onCleared() {
        super.onCleared()
        // Frees the player; nulling it turns later handlers into no-ops and makes the list builder
        // return empty lists.
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
