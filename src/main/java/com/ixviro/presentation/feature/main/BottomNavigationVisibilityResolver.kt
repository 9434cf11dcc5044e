/*
 * Decides whether the bottom navigation bar is shown for a navigation destination. resolve first
 * allows the bar only when the destination's parent graph is one of the five main tab graphs. It
 * then hides the bar for a fixed list of detail screens, even inside those tabs, and applies the
 * result to the view.
 */
package com.ixviro.presentation.feature.main

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.NavDestination
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixviro.R

class BottomNavigationVisibilityResolver(private val bottomNavigationView: BottomNavigationView) {

    /**
     * Starts from the view's current visibility and becomes VISIBLE or GONE after each resolve
     * call.
     */
    var currentVisibility = bottomNavigationView.visibility

    fun resolve(navDestination: NavDestination) {
        // A destination whose parent is the Challenges tab graph gives VISIBLE here; a null parent
        // or any other graph gives GONE.
        val parentId = navDestination.parent?.id
        currentVisibility = if (parentId == MainTab.Activity.tabId
            || parentId == MainTab.Challenges.tabId
            || parentId == MainTab.News.tabId
            || parentId == MainTab.Groups.tabId
            || parentId == MainTab.Explore.tabId
        ) View.VISIBLE
        else View.GONE

        // This list overrides the parent check, so these screens stay hidden even inside a main
        // tab.
        when (navDestination.id) {
            R.id.fragmentMilestone,
            R.id.fragmentAssessment,
            R.id.fragmentGuide,
            R.id.fragmentStrategy,
            R.id.fragmentWorkshop,
            R.id.fragmentPlan,
            R.id.fragmentArticle,
            R.id.fragmentActivityBlog,
            R.id.fragmentActivityDetails,
            R.id.fragmentChallengeDetails,
            R.id.fragmentTopicDetail,
            R.id.fragmentEnableNotifications,
            R.id.fragmentActivityAddNumber,
            R.id.fragmentActivityAddExerciseActivity,
            R.id.fragmentPointsHistory,
            R.id.fragmentNotifications,
            R.id.fragmentTeamDetails,
            R.id.fragmentNewsComments -> currentVisibility = View.GONE
            else -> {
            }
        }

        if (currentVisibility == View.VISIBLE) {
            setVisible()
        } else {
            setHide()
        }
        // Asks for insets to be dispatched again after the bar's visibility may have changed.
        bottomNavigationView.requestApplyInsets()
    }

    private fun setHide() {
        bottomNavigationView.isVisible = false
    }

    private fun setVisible() {
        bottomNavigationView.isVisible = true
    }
}
