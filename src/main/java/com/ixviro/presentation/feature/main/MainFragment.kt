/*
 * Hosts the main screen: a bottom bar that switches between tab fragments kept in the child
 * fragment manager, a drawer opened by a hamburger button, and an invite badge on the Challenges
 * tab. The chosen tab is written into the fragment arguments by selectTab and read back through
 * the launcher getter. After each tab commit, the tab's nav controller reports destination changes
 * to the visibility resolver. applyContentInsets combines the keyboard inset with that resolver's
 * state to show or hide the bar and pad the bar and hamburger row.
 */
package com.ixviro.presentation.feature.main

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixviro.R
import com.ixviro.databinding.FragmentMainBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.extensions.getColorCompat
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class MainFragment : BaseViewModelFragment<MainViewModel>(R.layout.fragment_main) {

    private val binding: FragmentMainBinding by viewBinding(FragmentMainBinding::bind)

    override val viewModel: MainViewModel by viewModel()

    /**
     * Re-read from the arguments on every access, so it reflects whatever selectTab last stored;
     * with no arguments a default MainLauncher is used.
     */
    private val launcher: MainLauncher
        get() = arguments?.getParcelable<MainLauncher>("LAUNCHER") ?: MainLauncher()

    /**
     * Assigned in onViewCreated and then read both by applyContentInsets and by the destination
     * listeners added in selectTab.
     */
    private lateinit var bottomNavigationVisibilityResolver: BottomNavigationVisibilityResolver

    private val vBottom: BottomNavigationView get() = binding.bottomNavigationView
    private val vHamburgerButton: ImageView get() = binding.mainHamburgerButton
    private val vHamburgerContainer: LinearLayout get() = binding.mainHamburgerContainer
    private val vDrawerLayout: DrawerLayout get() = binding.mainDrawerLayout
    private val vDrawerContent: FragmentContainerView get() = binding.mainDrawerContent
    private val vContent: LinearLayoutCompat get() = binding.mainContent
    private val vFragmentContainer: FragmentContainerView get() = binding.mainFragmentContainer

    /**
     * Returns the insets untouched, so inset handling is left to the listener set on vContent.
     */
    override fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return windowInsets
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(vContent) { _, windowInsets ->
            applyContentInsets(windowInsets)
        }
        // Clearing the bar's own listener leaves its bottom padding to applyContentInsets alone.
        ViewCompat.setOnApplyWindowInsetsListener(vBottom, null)
        selectTab(launcher.tab)

        initBottomBar()

        bottomNavigationVisibilityResolver = BottomNavigationVisibilityResolver(vBottom)

        // A count of zero or less hides the badge; any positive count is shown as its number in
        // red.
        viewModel.inviteItemsCount.onEach { count ->
            val badge = vBottom.getOrCreateBadge(MainTab.Challenges.tabId)
            with(badge) {
                isVisible = count > 0
                number = count
                backgroundColor = requireContext().getColorCompat(R.color.red_500)
            }
        }.launchWhenStarted(viewLifecycleOwner)

        viewModel.hamburgerMenuVisible.observe(viewLifecycleOwner) { visible ->
            vHamburgerContainer.isVisible = visible
            // Asks for a new inset pass so applyContentInsets recalculates how much top inset to
            // consume for the new visibility.
            vHamburgerContainer.requestApplyInsets()
        }

        vHamburgerButton.setOnClickListener {
            vDrawerLayout.open()
        }
    }

    private fun applyContentInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // The bottom bar is hidden while the keyboard takes up space at the bottom
        vBottom.isVisible =
            windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom <= 0 &&
                bottomNavigationVisibilityResolver.currentVisibility == View.VISIBLE
        // For example, with the keyboard closed, a 24 px status bar and a 48 px navigation bar,
        // the bar gets 48 px of bottom padding and the hamburger row gets 24 px of top padding.
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        Timber.d("${javaClass.simpleName} applyInsets: $insets")
        vBottom.setPadding(0, 0, 0, insets.bottom)
        vHamburgerContainer.setPadding(0, insets.top, 0, 0)
        // Only the sides actually padded by a visible view are consumed, so children inset by the
        // rest themselves.
        return windowInsets.inset(0, if (vHamburgerContainer.isVisible) insets.top else 0, 0, if(vBottom.isVisible) insets.bottom else 0)
    }

    private fun initBottomBar() {
        vBottom.setOnItemSelectedListener { item ->
            selectTab(getTab(item.itemId))
            true
        }
        // Indexes the menu by the enum ordinal, so the menu item order must match the MainTab
        // order.
        viewModel.companionVisible.observe(viewLifecycleOwner) { visible ->
            vBottom.menu.getItem(MainTab.Explore.ordinal).isVisible = visible
        }
    }

    /**
     * An ID that matches no tab falls back to Activity.
     */
    private fun getTab(@IdRes itemId: Int = vBottom.selectedItemId): MainTab {
        return MainTab.values().firstOrNull { it.tabId == itemId } ?: MainTab.Activity
    }

    private fun selectTab(tab: MainTab) {
        // Stores the chosen tab in the arguments so the launcher getter returns it and a recreated
        // fragment reopens that tab. The launch bundle goes to the tab created now, then no further.
        val bundle = launcher.bundle
        arguments = launcher(MainLauncher(tab))
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true).apply {
                // Only fragments tagged with a tab name are hidden; other child fragments are left
                // alone.
                val tabNames = MainTab.values().mapTo(hashSetOf()) { it.name }
                childFragmentManager.fragments.filter { it.tag in tabNames }
                    .forEach { hide(it) }
                // An existing tab fragment is shown again with its state; only a missing one is
                // created with the launch bundle.
                val show = childFragmentManager.findFragmentByTag(tab.name)
                    ?.also { show(it) }
                    ?: tab.createFragment(bundle).also { add(vFragmentContainer.id, it, tab.name) }
                // Makes the shown tab the primary navigation fragment, so back presses go to its
                // navigation first.
                setPrimaryNavigationFragment(show)
                // Runs after the commit, once the fragment is attached and its nav controller can
                // be found.
                runOnCommit {
                    show.findNavController().addOnDestinationChangedListener { _, destination, _ ->
                        vBottom.post {
                            bottomNavigationVisibilityResolver.resolve(destination)
                        }
                    }
                }
            }.commit()
    }

    /**
     * Progress display is not used on this screen, so both hooks do nothing.
     */
    override fun hideProgress() {
    }

    override fun showProgress() {
    }
}
