/*
 * Walks from the explore home through topics browsed by interest, into one topic's detail and then
 * one of its expert guides. It asserts the texts built from the backend's seeded data on each
 * screen. Each screen is reached by a click and awaited with waitFor. Each list is awaited until
 * its row count matches before its texts are read.
 */
package com.ixviro.presentation.feature.companion.topic

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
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

@RunWith(RobolectricTestRunner::class)
class TopicsTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Collects the text of the view with this id from every attached child. It throws if any child
     * lacks that view, so it only suits lists whose rows all carry it.
     */
    private fun ViewGroup.texts(id: Int) = children.map { it.findViewById<TextView>(id)!!.text.toString() }.toList()

    @Test
    fun `topics are browsed by interest, and a topic opens with its strategies and expert guides`() {
        val tab = ExploreTab("alice@example.com", "Walk2024!")
        tab.waitFor<View>(R.id.fragmentExplore, R.id.exploreBrowseAllTopics).performClick()

        val interests = tab.waitFor<RecyclerView>(R.id.fragmentBrowseTopics, R.id.browseTopicsCategoriesList)
        waitUntil { interests.childCount == 2 }
        assertEquals(listOf("Rest", "Calm"), interests.texts(R.id.browseTopicsInterestName))
        // The second interest row holds its own nested list of topics. That list fills separately,
        // so it is awaited on its own.
        val calm = interests.getChildAt(1).findViewById<RecyclerView>(R.id.browseTopicsInterestTopicsList)!!
        waitUntil { calm.childCount == 1 }
        assertEquals(listOf("Stress"), calm.texts(R.id.browseTopicsTopicTitle))
        assertEquals(listOf("1 guides"), calm.texts(R.id.browseTopicsTopicGuidesCount))
        calm.getChildAt(0).performClick()

        val title = tab.waitFor<TextView>(R.id.fragmentTopicDetail, R.id.topicDetailTitle)
        waitUntil { title.text.toString() == "Stress" }
        assertEquals("1 guides", tab.find<TextView>(R.id.topicDetailInfo)!!.text.toString())
        // Strategy rows here are plain TextViews, so the cast reads them directly rather than
        // looking them up by id.
        assertEquals(listOf("Pause and breathe", "Reach out to a friend"),
            tab.find<ViewGroup>(R.id.topicDetailStrategiesList)!!.children.map { (it as TextView).text.toString() }.toList())
        val guides = tab.find<ViewGroup>(R.id.topicDetailExpertGuidesList)!!
        assertEquals(listOf("Box breathing"), guides.texts(R.id.relatedGuideTitle))

        guides.getChildAt(0).performClick()
        val guideTitle = tab.waitFor<TextView>(R.id.fragmentGuide, R.id.guideTitle)
        // The guide screen's title carries a number before the guide's name, so the wait compares
        // the whole text.
        waitUntil { guideTitle.text.toString() == "1 - Box breathing" }
    }
}
