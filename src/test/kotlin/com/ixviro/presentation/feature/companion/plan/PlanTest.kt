/*
 * Drives the explore tab, signed in against the rule's backend, into the plan list and checks each
 * answer with its strategy. It then taps one strategy and checks the strategy screen's topic,
 * related guides and their container. Each check waits first, because rows and texts appear only
 * after the screens have loaded.
 */
package com.ixviro.presentation.feature.companion.plan

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.presentation.feature.companion.ExploreTab
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // room for every row of the plan
class PlanTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Reads the text of each attached row. A plain TextView row gives its own text, and any other
     * row gives the text of its planStrategy view. A row with neither gives an empty string, so
     * the result keeps exactly one entry per row.
     */
    private fun RecyclerView.texts(): List<String> = children.map { row ->
        (if (row is TextView) row else row.findViewById<TextView>(R.id.planStrategy)) ?.text?.toString() ?: ""
    }.toList()

    @Test
    fun `my plan lists each answer with its strategies, and a strategy opens with its guides`() {
        val tab = ExploreTab("alice@example.com", "Walk2024!")
        tab.waitFor<View>(R.id.fragmentExplore, R.id.exploreViewPlan).performClick()
        val list = tab.waitFor<RecyclerView>(R.id.fragmentPlan, R.id.planList)

        val plan = listOf(
            "Sleeping better", "Keep a steady bedtime",
            "Managing stress", "Pause and breathe",
            "Mostly good", "Reach out to a friend",
        )
        // The extra child is the first row, which the comparison drops. For the six answers and
        // strategies the wait holds until 6 + 1 = 7 children are bound.
        waitUntil { list.childCount == plan.size + 1 }
        assertEquals(plan, list.texts().drop(1))
        // Picks the row by its strategy text rather than by position, then clicks that row's
        // planStrategy view.
        list.children.first { it.findViewById<TextView>(R.id.planStrategy)?.text == "Pause and breathe" }
            .findViewById<View>(R.id.planStrategy)!!.performClick()

        val title = tab.waitFor<TextView>(R.id.fragmentStrategy, R.id.strategyTitle)
        waitUntil { title.text.toString() == "Pause and breathe" }
        // The strategy screen names the topic, which differs from the answer text shown in the
        // plan.
        assertEquals("Stress", tab.find<TextView>(R.id.strategyTopicTitle)!!.text.toString())
        val guides = tab.find<LinearLayout>(R.id.strategyRelatedGuides)!!
        assertEquals(listOf("Box breathing"), guides.children.map { it.findViewById<TextView>(R.id.relatedGuideTitle)!!.text.toString() }.toList())
        assertEquals(true, tab.find<View>(R.id.strategyRelatedGuideContainer)!!.isVisible)
    }
}
