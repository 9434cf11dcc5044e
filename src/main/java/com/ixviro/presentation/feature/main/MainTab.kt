/*
 * Maps each main-screen tab to a view id and a navigation graph resource, and builds a
 * NavHostFragment that hosts that tab's graph.
 */
package com.ixviro.presentation.feature.main

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixviro.R

enum class MainTab(
    @IdRes val tabId: Int,
    val graph: Int
) {
    Activity(R.id.firstScreenStack, R.navigation.first_nav_graph),
    Challenges(R.id.secondScreenStack, R.navigation.second_nav_graph),
    News(R.id.thirdScreenStack, R.navigation.third_nav_graph),
    Groups(R.id.fourthScreenStack, R.navigation.fourth_nav_graph),
    Explore(R.id.fifthScreenStack, R.navigation.fifth_nav_graph);

    /**
     * The bundle is passed as the arguments of the graph's start destination.
     */
    fun createFragment(bundle: Bundle): Fragment = NavHostFragment.create(graph, bundle)
}
