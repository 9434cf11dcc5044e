/*
 * Shows one guide's details and sends the user either to the guide player or to the next guide.
 * The launcher argument is handed to the view model as a Koin parameter. The fragment observes
 * viewModel.guide and refills every view in setGuide each time it emits. The Play button, the Read
 * button and the chapter chips all go through openPlayer, which packs the guide id, a tab and a
 * start time into a GuidePlayerLauncher and navigates to the player dialog. The loader overlay is
 * toggled through the base class's progress hooks.
 */
package com.ixviro.presentation.feature.companion.guide

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.card.MaterialCardView
import com.ixviro.R
import com.ixviro.databinding.FragmentGuideBinding
import com.ixviro.databinding.LayoutLoaderBinding
import com.ixviro.domain.model.companion.Guide
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.CompanionChipList
import com.ixviro.presentation.custom.widget.TextWebView
import com.ixviro.presentation.feature.companion.guide.player.GuidePlayerLauncher
import com.ixviro.presentation.feature.companion.guide.player.GuidePlayerTab
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.extensions.load

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GuideFragment : BaseViewModelFragment<GuideViewModel>(R.layout.fragment_guide) {

    /**
     * Koin creates the view model lazily, so launcher is read on the first access of viewModel and
     * tells the view model which guide to load.
     */
    override val viewModel: GuideViewModel by viewModel { parametersOf(launcher) }

    private val binding: FragmentGuideBinding by viewBinding(FragmentGuideBinding::bind)

    /**
     * Computed through getLauncher() on every access rather than stored in a field.
     */
    private val launcher: GuideLauncher
        get() = getLauncher()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.guide.observe(viewLifecycleOwner) { guide -> setGuide(guide) }

        vBackButton.setOnClickListener { viewModel.navigateBack() }
        // Play and Read both start at 0 ms and differ only in which player tab opens first.
        vPlayButton.setOnClickListener { openPlayer(GuidePlayerTab.CONTROLS) }
        vReadButton.setOnClickListener { openPlayer(GuidePlayerTab.TEXT) }
    }

    /**
     * The defaults open the controls tab from the start. Chapter chips override only startTimeMs,
     * so they also land on the controls tab.
     */
    private fun openPlayer(tab: GuidePlayerTab = GuidePlayerTab.CONTROLS, startTimeMs: Int = 0) {
        val args = GuidePlayerLauncher(
            launcher.guideId,
            tab,
            startTimeMs
        )
        navigate(NavigationCommand.NavigateTo(Screen(R.id.dialogGuidePlayer, args)))
    }

    private fun setGuide(guide: Guide) {
        vImage.load(guide.image, cornerRadius = 10)
        vTopicTitle.text = guide.topicTitle
        // For example, number 3 and title "Intro" give "3 - Intro".
        vTitle.text = "${guide.number} - ${guide.title}"
        // The chapter count is passed as a string, so four chapters become "4", next to the
        // duration.
        vInfo.text = getString(R.string.guide_info_template, guide.duration, guide.chapters.size.toString())

        // Hidden when there is no next guide; the block below then sets nothing, and those views
        // keep whatever they held before.
        vNextGuideContainer.visibility = when(guide.nextGuide) {
            null -> View.GONE
            else -> View.VISIBLE
        }

        guide.nextGuide?.let { nextGuide ->
            with(vNextGuideImage) {
                load(nextGuide.image, cornerRadius = 8)
            }

            vNextGuideNumber.text = nextGuide.number
            vNextGuideTitle.text = nextGuide.title
            vNextGuideDuration.text = nextGuide.duration
            // Opens a new guide screen for the next guide's id instead of refreshing this one.
            vNextGuideCard.setOnClickListener {
                val args = GuideLauncher(nextGuide.id)
                navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentGuide, args)))
            }
        }

        setChapters(guide.chapters)

        vIntro.setHtmlText(guide.introText)
    }

    private fun setChapters(chapters: List<Guide.Chapter>) {
        vChaptersContainer.setItems(
            items = chapters,
            getText = { "${it.number} - ${it.title}" },
            onClick = { openPlayer(startTimeMs = it.timestampMs)  },
        )
    }

    /**
     * Base-class hook that shows the shared loader overlay above the content.
     */
    override fun showProgress() {
        vLoader.root.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        vLoader.root.visibility = View.GONE
    }

    /**
     * Each accessor reads through binding on every call instead of caching a view, so use them
     * only while the view exists.
     */
    private val vBackButton: TextView get() = binding.guideBackButton

    private val vImage: ImageView get() = binding.guideImage

    private val vTopicTitle: TextView get() = binding.guideTopicTitle

    private val vTitle: TextView get() = binding.guideTitle

    private val vInfo: TextView get() = binding.guideInfo

    private val vPlayButton: Button get() = binding.guidePlayButton

    private val vReadButton: Button get() = binding.guideReadButton

    private val vIntro: TextWebView get() = binding.guideIntro

    private val vChaptersContainer: CompanionChipList get() = binding.guideChaptersContainer

    private val vNextGuideContainer: LinearLayout get() = binding.guideNextGuideContainer

    private val vNextGuideImage: ImageView get() = binding.guideNextGuideImage

    private val vNextGuideNumber: TextView get() = binding.guideNextGuideNumber

    private val vNextGuideTitle: TextView get() = binding.guideNextGuideTitle

    private val vNextGuideDuration: TextView get() = binding.guideNextGuideDuration

    private val vNextGuideCard: MaterialCardView get() = binding.guideNextGuideCard

    private val vLoader: LayoutLoaderBinding get() = binding.guideLoader
}
