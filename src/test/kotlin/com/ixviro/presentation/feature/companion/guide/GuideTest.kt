package com.ixviro.presentation.feature.companion.guide

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.ixviro.R
import com.ixviro.presentation.feature.companion.ExploreTab
import com.ixviro.presentation.feature.companion.guide.player.GuidePlayerDialog
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import android.os.Looper
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class GuideTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `the day's guide opens with its chapters, and its player plays the fetched audio chapter by chapter`() {
        val state = backend.server.state()
        // One answer, so the day's strategy is "Pause and breathe" with its guide "Box breathing".
        synchronized(state) { state.member(1).assessmentAnswers = mapOf("q2" to listOf("a5")) }
        // Robolectric's MediaPlayer decodes nothing: the fetched file plays as four minutes, the guide's length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(240_000, 0) }
        // The player's list reads the duration before the audio is fetched; Android answers 0 for a
        // new player there, Robolectric's shadow holds no media info until a data source is set.
        val none = DataSource.toDataSource("none")
        ShadowMediaPlayer.addMediaInfo(none, ShadowMediaPlayer.MediaInfo(0, 0))
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.doSetDataSource(none) }
        val tab = ExploreTab("alice@example.com", "Walk2024!")
        val guideCard = tab.waitFor<View>(R.id.fragmentExplore, R.id.exploreTaskGuide)
        waitUntil { guideCard.findViewById<TextView>(R.id.exploreTaskTitle)!!.text.toString() == "Box breathing" }
        guideCard.performClick()

        val title = tab.waitFor<TextView>(R.id.fragmentGuide, R.id.guideTitle)
        waitUntil { title.text.toString() == "1 - Box breathing" }
        assertEquals("4 min · 2 chapters", tab.find<TextView>(R.id.guideInfo)!!.text.toString())
        assertEquals(listOf("1 - The box", "2 - Repeat"),
            tab.find<ViewGroup>(R.id.guideChaptersContainer)!!.children.map { (it as TextView).text.toString() }.toList())
        assertFalse(tab.find<View>(R.id.guideNextGuideContainer)!!.isShown)

        tab.find<View>(R.id.guidePlayButton)!!.performClick()
        waitUntil { tab.nav.currentDestination?.id == R.id.dialogGuidePlayer }
        val player = tab.screen!!.parentFragmentManager.fragments.filterIsInstance<GuidePlayerDialog>().single()
        fun text(id: Int) = player.view?.findViewById<TextView>(id)?.text?.toString()
        fun <T : View> find(id: Int): T = player.requireView().findViewById<T>(id)!!
        waitUntil { text(R.id.guidePlayerControlsTotalTime) == "04:00" }
        assertEquals("1 - Box breathing", text(R.id.guidePlayerControlsTitle))
        assertEquals("The box", text(R.id.guidePlayerControlsChapter))
        // The audio came from the stand-in through the app's file cache: the guide's 240000 bytes.
        val cached = File(tab.activity.cacheDir, "file_cache").listFiles()!!.single()
        assertEquals(240_000L, cached.length())

        find<View>(R.id.guidePlayerControlsNextButton).performClick()
        // The screen reads the player's position every half second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitUntil { text(R.id.guidePlayerControlsChapter) == "Repeat" }
        assertEquals("01:45", text(R.id.guidePlayerControlsCurrentTime))

        find<View>(R.id.guidePlayerDisplayTextButton).performClick()
        val pages = find<ViewPager2>(R.id.guidePlayerViewPager)
        waitUntil { pages.currentItem == 1 }
        val chapters = find<ViewPager2>(R.id.guidePlayerTextChapters)
        assertEquals(1, chapters.currentItem)
    }
}
