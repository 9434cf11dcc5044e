/*
 * Builds ViewPager2 pages from a position-to-fragment factory with a fixed page count, and lets
 * callers look up a page that has already been created.
 */
package com.ixviro.presentation.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentsAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val itemCount: Int,
    private val fragmentFactory: (Int) -> Fragment,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun createFragment(position: Int): Fragment {
        return fragmentFactory(position)
    }

    fun getFragment(position: Int): Fragment? {
        // FragmentStateAdapter tags each page "f" plus its item id, so this returns null for pages
        // that have not been created yet.
        return fragmentManager.findFragmentByTag("f" + getItemId(position))
    }

    override fun getItemCount(): Int = itemCount
}
