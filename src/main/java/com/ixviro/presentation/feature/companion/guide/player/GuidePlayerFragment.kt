/*
 * Shows a guide player as a two-page ViewPager2 whose pages are changed only through tab buttons,
 * not by swiping. The view model supplies the page items and the current tab as LiveData, and the
 * fragment sends seek, playback, skip and chapter actions back to it through adapter delegates.
 * The current tab also sets the buttons' alpha and tint and whether the status bar shows dark
 * icons; onStop sets that flag back to light. System-bar insets go to a top guideline and become
 * padding on whichever page roots are currently inflated.
 */
package com.ixviro.presentation.feature.companion.guide.player

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.ixviro.R
import com.ixviro.databinding.FragmentGuidePlayerBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.extensions.disableNestedScrolling
import com.ixviro.presentation.utils.extensions.setTint
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GuidePlayerFragment :
    BaseViewModelFragment<GuidePlayerViewModel>(R.layout.fragment_guide_player) {

    /**
     * Koin builds the view model and passes it the result of getLauncher().
     */
    override val viewModel: GuidePlayerViewModel by viewModel {
        parametersOf(getLauncher())
    }
    private val binding: FragmentGuidePlayerBinding by viewBinding(FragmentGuidePlayerBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = AsyncListDifferDelegationAdapter(
            GuidePlayerItemCallback,
            guidePlayerControlsAdapter(
                viewModel::onUserSeek,
                viewModel::onUserStopSeeking,
                viewModel::togglePlayback,
                viewModel::onPrev,
                viewModel::onNext,
                viewModel::on15SecondsAhead,
                viewModel::on15SecondsBack,
            ),
            guidePlayerTextAdapter(
                viewModel::onChapterSelected
            ),
        )
        vViewPager.adapter = adapter
        // With swiping off, only the tab observer below moves the pager.
        vViewPager.isUserInputEnabled = false
        // Empty transformer: pages switch without the default scroll animation
        vViewPager.setPageTransformer { _, _ -> }
        vViewPager.disableNestedScrolling()

        viewModel.list.observe(viewLifecycleOwner) {
            adapter.items = it
            // New items may inflate new page roots, and applyInsets only pads roots it can find.
            // Requesting insets on the next frame pads those roots too.
            vViewPager.post { vViewPager.requestApplyInsets() }
        }

        viewModel.tab.observe(viewLifecycleOwner, object : Observer<GuidePlayerTab> {
            // The first tab jumps without animation, and later changes scroll smoothly. The tab's
            // ordinal is used as the page index, so the enum order must match the item order in
            // list.
            private var isFirst = true
            override fun onChanged(tab: GuidePlayerTab) {
                // Posted so the page change runs after the newly set items have been laid out.
                vViewPager.post {
                    vViewPager.setCurrentItem(tab.ordinal, !isFirst)
                    isFirst = false
                }
                setupTabButtons(tab)
                when (tab) {
                    GuidePlayerTab.CONTROLS -> setStatusBarColor(false)
                    GuidePlayerTab.TEXT -> setStatusBarColor(true)
                }
            }
        })

        vCloseButton.setOnClickListener { viewModel.onClose() }
        vDisplayControlsButton.setOnClickListener { viewModel.showControls() }
        vDisplayTextButton.setOnClickListener { viewModel.showText() }
    }

    /**
     * The padding step is posted because page views may not exist yet, and absent roots are
     * skipped. The top and bottom insets are consumed in the returned value so child views do not
     * apply them again.
     */
    override fun applyInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        vTopInsetGuideline.setGuidelineBegin(insets.top)

        vViewPager.post {
            vViewPager.findViewById<View>(R.id.guidePlayerControlsRoot)?.apply {
                setPadding(0, insets.top, 0, insets.bottom)
            }
            vViewPager.findViewById<View>(R.id.guidePlayerTextRoot)?.apply {
                setPadding(0, insets.top, 0, insets.bottom)
            }
        }

        return windowInsets.inset(0, insets.top, 0, insets.bottom)
    }

    private fun setupTabButtons(tab: GuidePlayerTab) {
        vDisplayControlsButton.alpha = if (tab == GuidePlayerTab.CONTROLS) 1f else 0.30f
        // The inactive text button is dimmer (0.20) than the inactive controls button (0.30).
        vDisplayTextButton.alpha = if (tab == GuidePlayerTab.TEXT) 1f else 0.20f

        val colorRes = when (tab) {
            GuidePlayerTab.CONTROLS -> R.color.white
            GuidePlayerTab.TEXT -> R.color.bw_blue2_900
        }

        val color = requireContext().getColor(colorRes)
        vDisplayControlsButton.setTint(color)
        vDisplayTextButton.setTint(color)

        vCloseButton.setTint(color)
    }

    override fun onStart() {
        super.onStart()
        // Requires tab to hold a value before onStart, or this throws a NullPointerException.
        setStatusBarColor(viewModel.tab.value!!)
    }

    override fun onStop() {
        super.onStop()
        // Leaves a light status bar, with dark icons, for whatever is shown after this fragment.
        setStatusBarColor(true)
    }

    /**
     * CONTROLS clears the light-status-bar flag, giving light icons that match the white tint.
     * TEXT sets it, giving dark icons.
     */
    private fun setStatusBarColor(tab: GuidePlayerTab) {
        when (tab) {
            GuidePlayerTab.CONTROLS -> setStatusBarColor(false)
            GuidePlayerTab.TEXT -> setStatusBarColor(true)
        }
    }

    @Suppress("DEPRECATION")
    private fun setStatusBarColor(isLight: Boolean) {
        val statusBarFlag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        val decorView: View = requireActivity().window.decorView
        // OR sets, and AND with the inverse clears, only this one bit, so other system UI flags
        // stay as they are.
        decorView.systemUiVisibility = if (isLight) {
            decorView.systemUiVisibility or statusBarFlag
        } else {
            decorView.systemUiVisibility and statusBarFlag.inv()
        }
    }

    override fun showProgress() {
        vProgressLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        vProgressLayout.visibility = View.GONE
    }

    /**
     * Each getter reads the binding when called, so these are valid only while the fragment's view
     * exists.
     */
    private val vViewPager get() = binding.guidePlayerViewPager
    private val vCloseButton get() = binding.guidePlayerCloseButton
    private val vDisplayControlsButton get() = binding.guidePlayerDisplayControlsButton
    private val vDisplayTextButton get() = binding.guidePlayerDisplayTextButton
    private val vProgressLayout get() = binding.guidePlayerProgressLayout
    private val vTopInsetGuideline get() = binding.guidePlayerTopInsetGuideline
}
