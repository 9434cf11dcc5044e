/*
 * Checks under Robolectric that a member with no assessment answers it page by page from the
 * Explore tab and that the answers are stored on the BackendRule server. It also checks that a
 * later visit opens straight on the explore home. Both pages share continueButton, found once,
 * which stays disabled until the page's answer rule is met. A second ExploreTab with the same
 * account shows that the stored answers decide the tab's start screen.
 */
package com.ixviro.presentation.feature.companion.assessment.questionnaire

import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.core.view.children
import com.ixviro.R
import com.ixviro.presentation.feature.companion.ExploreTab
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AssessmentTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `answers taken page by page are saved and the tab opens on the explore home from then on`() {
        val tab = ExploreTab("dave@example.com", "Hike&Go5")
        tab.waitFor<Button>(R.id.fragmentAssessmentStart, R.id.assessmentStartContinueButton).performClick()
        val continueButton = tab.waitFor<Button>(R.id.fragmentAssessment, R.id.assessmentContinueButton)

        // What would you like to work on? At least one, at most two.
        waitUntil { tab.find<LinearLayout>(R.id.assessmentCheckboxContainer)?.childCount == 3 }
        val boxes = tab.find<LinearLayout>(R.id.assessmentCheckboxContainer)!!.children.map { it as CheckBox }.toList()
        // With no box checked, continue is off, and a single box is enough to enable it.
        assertFalse(continueButton.isEnabled)
        boxes[0].performClick()
        waitUntil { continueButton.isEnabled }
        boxes[1].performClick()
        // After the second box is checked, the third is disabled, because the page allows at most
        // two.
        waitUntil { !tab.find<LinearLayout>(R.id.assessmentCheckboxContainer)!!.getChildAt(2).isEnabled }
        continueButton.performClick()

        // How have you been feeling lately? One answer.
        waitUntil { tab.find<RadioGroup>(R.id.assessmentRadioAnswers)?.childCount == 3 && !continueButton.isEnabled }
        (tab.find<RadioGroup>(R.id.assessmentRadioAnswers)!!.getChildAt(0) as RadioButton).performClick()
        // Picking one radio answer enables continue on the single-choice page.
        waitUntil { continueButton.isEnabled }
        continueButton.performClick()

        // Sending the answers and returning to the explore home gets a longer limit for this wait,
        // 15_000.
        waitUntil(15_000) { tab.nav.currentDestination?.id == R.id.fragmentExplore }
        val dave = backend.server.state().member(4)
        // Member 4 is the account signed in here, and the ids of the first two checkboxes and the
        // first radio answer are stored per question.
        assertEquals(mapOf("q1" to listOf("a1", "a2"), "q2" to listOf("a4")), dave.assessmentAnswers)

        val nextTime = ExploreTab("dave@example.com", "Hike&Go5")
        nextTime.waitFor<ScrollView>(R.id.fragmentExplore, R.id.exploreScrollView)
    }
}
