/*
 * Checks under Robolectric that the explore home shows the day's strategy and the latest article
 * of its topic, and that View plan opens fragmentPlan. Before signing in, member 1's answers are
 * set in the BackendRule state under its lock, so the content the app fetches is fixed in advance.
 */
package com.ixviro.presentation.feature.companion.explore

import android.view.View
import android.widget.TextView
import com.ixviro.R
import com.ixviro.presentation.feature.companion.ExploreTab
import com.ixviro.testing.BackendRule
import com.ixviro.testing.waitUntil
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun `the explore home shows the day's strategy and the latest article of its topic, and links to the plan`() {
        val state = backend.server.state()
        // One answer, so the day's content is the one message of its strategy.
        synchronized(state) { state.member(1).assessmentAnswers = mapOf("q2" to listOf("a5")) }
        // ExploreTab is built only after the answers are set, because it signs in and starts
        // loading immediately.
        val tab = ExploreTab("alice@example.com", "Walk2024!")

        val strategyTitle = tab.waitFor<View>(R.id.fragmentExplore, R.id.exploreTaskStrategy)
            .findViewById<TextView>(R.id.exploreTaskTitle)!!
        // The cards fill after loading, so the strategy title and then the article title are
        // polled.
        waitUntil { strategyTitle.text.toString() == "Pause and breathe" }
        waitUntil { tab.find<TextView>(R.id.exploreArticleTitle)?.text.toString() == "Five-minute stress resets" }

        tab.find<TextView>(R.id.exploreViewPlan)!!.performClick()
        waitUntil { tab.nav.currentDestination?.id == R.id.fragmentPlan }
    }
}
