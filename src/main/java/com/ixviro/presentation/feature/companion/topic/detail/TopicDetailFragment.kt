/*
 * Shows one topic's details: its image, title, guide count, HTML intro, a chip list of strategies
 * and a hand-built list of guides. The view model is created by Koin with this screen's launcher
 * as a parameter and publishes a Topic. Each emission goes through setTopic, which refills every
 * view. Tapping a strategy chip or a guide row navigates to the strategy or guide screen with that
 * item's id. The loader view follows the base class's progress callbacks.
 */
package com.ixviro.presentation.feature.companion.topic.detail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentTopicDetailBinding
import com.ixviro.databinding.ItemRelatedGuideBinding
import com.ixviro.databinding.LayoutLoaderBinding
import com.ixviro.domain.model.companion.Topic
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.CompanionChipList
import com.ixviro.presentation.custom.widget.TextWebView
import com.ixviro.presentation.feature.companion.guide.GuideLauncher
import com.ixviro.presentation.feature.companion.strategy.StrategyLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.extensions.dp
import com.ixviro.presentation.utils.extensions.load
import com.ixviro.presentation.utils.extensions.setMargins
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class TopicDetailFragment : BaseViewModelFragment<TopicDetailViewModel>(
    R.layout.fragment_topic_detail
) {

    /**
     * Declared as a getter, so getViewModel runs on every access. The ViewModel store returns the
     * existing instance, so the launcher parameter only matters when the view model is first
     * created.
     */
    override val viewModel: TopicDetailViewModel
        get() = getViewModel { parametersOf(getLauncher()) }

    private val binding by viewBinding(FragmentTopicDetailBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so setTopic
        // never touches a dead binding.
        viewModel.topic.observe(viewLifecycleOwner, ::setTopic)

        vBackButton.setOnClickListener {
            navigateBack()
        }
    }

    private fun setTopic(topic: Topic) {
        vImage.load(topic.image, cornerRadius = 10)

        vTitle.text = topic.title
        // The template gets the count as a string; for example, a topic with three guides passes
        // "3".
        vInfo.text = getString(R.string.topic_detail_info_template, topic.guides.size.toString())
        vIntro.setHtmlText(topic.introText)

        setExpertGuides(topic.guides)
        setStrategiesForChange(topic.strategies)
    }

    private fun setStrategiesForChange(strategies: List<Topic.TopicStrategy>) {
        // Hides the container when there are no strategies, but setItems still runs, so the chip
        // list is given the empty list and not left holding old chips.
        vStrategiesContainer.isVisible = strategies.isNotEmpty()
        vStrategiesList.setItems(
            items = strategies,
            getText = { it.title },
            onClick = {
                Screen(R.id.fragmentStrategy, StrategyLauncher(it.id)).let { screen ->
                    navigate(NavigationCommand.NavigateTo(screen))
                }
            }
        )
    }

    private fun setExpertGuides(guides: List<Topic.TopicGuide>) {
        // Clears the rows from a previous emission; without this, each new topic would append its
        // guides below the old ones.
        vGuidesList.removeAllViews()

        // Inflates one row per guide straight into the container (attachToParent is true), keeping
        // list order, and gives each row a 16 dp top margin.
        guides.forEach { guide ->
            ItemRelatedGuideBinding.inflate(layoutInflater, vGuidesList, true)
                .apply {
                    relatedGuideImage.load(guide.image, cornerRadius = 8)
                    relatedGuideNumber.text = guide.number
                    relatedGuideTitle.text = guide.title
                    relatedGuideDuration.text = guide.duration

                    // The listener captures this loop's guide, so each row opens its own guide id.
                    root.setOnClickListener {
                        Screen(R.id.fragmentGuide, GuideLauncher(guide.id)).let { screen ->
                            navigate(NavigationCommand.NavigateTo(screen))
                        }
                    }
                }
                .root.setMargins(0, 16.dp, 0, 0)
        }
    }

    /**
     * Called by the base class while loading; it only toggles the included loader layout.
     */
    override fun showProgress() {
        vLoader.root.isVisible = true
    }

    override fun hideProgress() {
        vLoader.root.isVisible = false
    }

    /**
     * These getters read the binding on every access, so they are valid only while the fragment's
     * view exists.
     */
    private val vBackButton: TextView get() = binding.topicDetailBackButton
    private val vImage: ImageView get() = binding.topicDetailImage
    private val vTitle: TextView get() = binding.topicDetailTitle
    private val vInfo: TextView get() = binding.topicDetailInfo
    private val vIntro: TextWebView get() = binding.topicDetailIntro
    private val vStrategiesContainer: LinearLayout get() = binding.topicDetailStrategiesContainer
    private val vStrategiesList: CompanionChipList get() = binding.topicDetailStrategiesList
    private val vGuidesList: LinearLayout get() = binding.topicDetailExpertGuidesList
    private val vLoader: LayoutLoaderBinding get() = binding.topicDetailLoader
}
