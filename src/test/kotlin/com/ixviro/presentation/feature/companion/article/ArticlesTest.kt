/*
 * Checks under Robolectric, through the Explore tab, that the article browser lists published
 * articles. It also checks that tapping an article opens its page with topic, reading time,
 * related guides and related topics, and that the back button returns to the list. ExploreTab
 * signs in and selects the tab, and its waitFor blocks until a destination shows a given view
 * before each step. texts reads the text of the given id from each direct child, skipping children
 * that lack it.
 */
package com.ixviro.presentation.feature.companion.article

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
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // room for every card of the list
class ArticlesTest {

    @get:Rule
    val backend = BackendRule()

    private fun ViewGroup.texts(id: Int) = children.mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }.toList()

    @Test
    fun `the published articles are listed newest first, and one opens with its related guides and topics`() {
        val tab = ExploreTab("alice@example.com", "Walk2024!")
        // exploreArticleViewAll on the explore home opens fragmentBrowseArticles.
        tab.waitFor<View>(R.id.fragmentExplore, R.id.exploreArticleViewAll).performClick()

        val list = tab.waitFor<RecyclerView>(R.id.fragmentBrowseArticles, R.id.browseArticlesList)
        // There are three children but only two titles, because one child has no
        // browseArticleTitle and is skipped by texts. The third child carries the only duration
        // read and opens the sleep article.
        waitUntil { list.childCount == 3 }
        assertEquals(listOf("Five-minute stress resets", "Why sleep matters for your steps"), list.texts(R.id.browseArticleTitle))
        assertEquals(listOf("4 min read"), list.children.drop(2).map { it.findViewById<TextView>(R.id.browseArticleDuration)!!.text.toString() }.toList())
        list.getChildAt(2).performClick()

        val title = tab.waitFor<TextView>(R.id.fragmentArticle, R.id.articleTitle)
        // The article fields fill in after loading, so the rest are read only once the title
        // matches.
        waitUntil { title.text.toString() == "Why sleep matters for your steps" }
        assertEquals("Sleep", tab.find<TextView>(R.id.articleTopicTitle)!!.text.toString())
        assertEquals("4 min read", tab.find<TextView>(R.id.articleDuration)!!.text.toString())
        assertEquals(listOf("Wind-down routine"), tab.find<ViewGroup>(R.id.articleRelatedGuides)!!.texts(R.id.relatedGuideTitle))
        assertEquals(listOf("Sleep"), tab.find<ViewGroup>(R.id.articleRelatedTopics)!!.texts(R.id.relatedTopicTitle))

        tab.find<View>(R.id.articleBackButton)!!.performClick()
        // Back returns to the list destination, not to the explore home.
        waitUntil { tab.nav.currentDestination?.id == R.id.fragmentBrowseArticles }
    }
}
