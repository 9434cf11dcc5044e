package com.ixviro.presentation.feature.tags

import android.view.View
import android.widget.RadioGroup
import androidx.core.view.children
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import com.ixviro.R
import com.ixviro.presentation.feature.activity.details.openTile
import com.ixviro.presentation.feature.activity.details.openToday
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.testing.BackendRule
import com.ixviro.testing.shown
import com.ixviro.testing.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A mood's tag chosen on the tags screen goes back to the mood and is saved with it. */
@RunWith(RobolectricTestRunner::class)
class TagsFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `a tag chosen from all of the mood's tags is saved with the mood`() {
        val state = backend.server.state()
        val activity = openToday()
        activity.openTile("Mood")

        val moods = activity.shown<RadioGroup>(R.id.radioGroup)
        // The options are bound after the screen shows. Until then the group is empty, and first
        // throws if no option reads Good.
        waitUntil { moods.childCount > 0 }
        moods.children.first { (it as android.widget.TextView).text == "Good" }.performClick()
        activity.shown<View>(R.id.viewAll).performClick()
        // Waiting for the search field makes sure the picker is up, so the chip found next is the
        // picker's and not one of the mood screen's own.
        activity.shown<View>(R.id.search)
        activity.chip("Content").performClick()

        activity.shown<RadioGroup>(R.id.radioGroup)
        waitUntil { activity.chip("Content").isChecked }
        activity.shown<View>(R.id.buttonAdd).performClick()

        waitUntil {
            // Polls because the save reaches the server over HTTP on background threads. The state
            // is read under its lock, as BackendServer.state asks.
            synchronized(state) { state.journalOrCreate(1, state.today()).metrics["mood"]?.let { it.value to it.text } } == (4 to "Content")
        }
    }

    /**
     * Waits for the chip because tags appear after the layout shows. Every child is cast to Chip,
     * so any other child type throws.
     */
    private fun MainActivity.chip(text: String): Chip {
        val tags = shown<FlexboxLayout>(R.id.tags)
        waitUntil { tags.children.any { (it as Chip).text == text } }
        return tags.children.first { (it as Chip).text == text } as Chip
    }
}
