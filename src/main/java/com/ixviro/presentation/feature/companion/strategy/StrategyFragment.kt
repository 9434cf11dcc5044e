/*
 * Shows one strategy. The view model is created with the StrategyLauncher from the fragment's
 * arguments and publishes a Strategy. setStrategy writes that Strategy into the header views and
 * rebuilds the related guide and topic lists, one inflated item binding per row. Tapping a row
 * sends a NavigationCommand carrying that row's id, and the back button defers to the view model.
 */
package com.ixviro.presentation.feature.companion.strategy

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import by.kirich1409.viewbindingdelegate.viewBinding

import com.ixviro.R
import com.ixviro.databinding.FragmentStrategyBinding
import com.ixviro.databinding.ItemRelatedGuideBinding
import com.ixviro.databinding.ItemRelatedTopicBinding
import com.ixviro.databinding.LayoutLoaderBinding
import com.ixviro.domain.model.companion.Strategy
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.TextWebView
import com.ixviro.presentation.feature.companion.guide.GuideLauncher
import com.ixviro.presentation.feature.companion.topic.detail.TopicDetailLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.extensions.dp
import com.ixviro.presentation.utils.extensions.load

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class StrategyFragment : BaseViewModelFragment<StrategyViewModel>(R.layout.fragment_strategy) {
    /**
     * Created lazily on first access. At that point strategyLauncher is read and handed to Koin as
     * the constructor parameter, so the launcher must already be available by then.
     */
    override val viewModel: StrategyViewModel by viewModel { parametersOf(strategyLauncher) }

    private val binding by viewBinding(FragmentStrategyBinding::bind)
    /**
     * A getter with no backing field, so the launcher is fetched again on every read.
     */
    private val strategyLauncher: StrategyLauncher get() = getLauncher()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so the observer goes away with the view and a recreated
        // view receives the latest Strategy again. setStrategy must therefore cope with running
        // more than once.
        viewModel.strategy.observe(viewLifecycleOwner) { setStrategy(it) }

        vBackButton.setOnClickListener { viewModel.navigateBack() }
    }

    override fun showProgress() {
        vLoader.root.isVisible = true
    }

    override fun hideProgress() {
        vLoader.root.isVisible = false
    }


    /**
     * Fills the header from the Strategy and then rebuilds both related lists. The intro text goes
     * through setHtmlText rather than being set as plain text.
     */
    private fun setStrategy(strategy: Strategy) = with(strategy) {
        vImage.load(image, cornerRadius = 10)
        vTopicTitle.text = topicTitle
        vTitle.text = title
        vIntro.setHtmlText(text)
        vStrategyDuration.text = duration

        setRelatedGuides(strategy.relatedGuides)
        setRelatedTopics(strategy.relatedTopics)
    }


    private fun setRelatedGuides(strategyRelatedGuideList: List<Strategy.RelatedGuide>) {
        // Clearing first keeps repeated emissions from stacking rows: two deliveries of a
        // three-guide list leave three rows, not six.
        vRelatedGuides.removeAllViews()
        // An empty list hides the whole guides container, heading included.
        vRelatedGuideContainer.isVisible = strategyRelatedGuideList.isNotEmpty()

        strategyRelatedGuideList.forEach { relatedGuide ->
            with(ItemRelatedGuideBinding.inflate(layoutInflater, null, false)) {
                val vImage: ImageView = relatedGuideImage
                val vNumber: TextView = relatedGuideNumber
                val vTitle: TextView = relatedGuideTitle
                val vDuration: TextView = relatedGuideDuration

                vImage.load(relatedGuide.image, cornerRadius = 8)
                vNumber.text = relatedGuide.number
                vTitle.text = relatedGuide.guidePartTitle
                vDuration.text = relatedGuide.duration

                root.setOnClickListener {
                    // Each listener captures its own relatedGuide, so a tap opens that row's guide
                    // id.
                    launchGuideFragment(relatedGuide.id)
                }

                root.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = 16.dp
                }

                vRelatedGuides.addView(root)
            }
        }
    }

    private fun setRelatedTopics(strategyRelatedTopicList: List<Strategy.RelatedTopic>) {
        vRelatedTopics.removeAllViews()
        // For an empty list only the heading is hidden. The cleared container stays visible with
        // no children.
        vRelatedTopicsText.isVisible = strategyRelatedTopicList.isNotEmpty()

        strategyRelatedTopicList.forEach { relatedTopic ->
            with(ItemRelatedTopicBinding.inflate(layoutInflater, null, false)) {
                val vImage: ImageView = relatedTopicImage
                val vTitle: TextView = relatedTopicTitle
                val vGuide: TextView = relatedTopicGuide

                vImage.load(relatedTopic.image, cornerRadius = 8)
                vTitle.text = relatedTopic.title
                // The guide count is turned into a string before it is substituted into the
                // template.
                vGuide.text = getString(
                    R.string.topic_detail_info_template,
                    relatedTopic.numberOfGuides.toString()
                )

                root.setOnClickListener { launchTopicDetailFragment(relatedTopic.id) }

                // The width wraps content and the 16 dp gap sits on the end side of each topic
                // row.
                root.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = 16.dp
                }

                vRelatedTopics.addView(root)
            }
        }
    }

    private fun launchGuideFragment(guideId: String) {
        navigate(
            NavigationCommand.NavigateTo(Screen(
                R.id.fragmentGuide,
                GuideLauncher(guideId),
            ))
        )
    }

    private fun launchTopicDetailFragment(topicId: String) {
        navigate(
            NavigationCommand.NavigateTo(Screen(
                R.id.fragmentTopicDetail,
                TopicDetailLauncher(topicId),
            ))
        )
    }


    /**
     * Each getter reads binding on every access, so none of these may be used before onViewCreated
     * or after the view is destroyed.
     */
    private val vImage: ImageView get() = binding.strategyImage
    private val vTopicTitle: TextView get() = binding.strategyTopicTitle
    private val vTitle: TextView get() = binding.strategyTitle
    private val vIntro: TextWebView get() = binding.strategyIntro
    private val vStrategyDuration: TextView get() = binding.strategyDuration
    private val vLoader: LayoutLoaderBinding get() = binding.strategyLoader
    private val vBackButton: TextView get() = binding.strategyBackButton

    private val vRelatedGuideContainer: View get() = binding.strategyRelatedGuideContainer
    private val vRelatedTopicsText: TextView get() = binding.strategyRelatedTopicsText
    private val vRelatedGuides: LinearLayout get() = binding.strategyRelatedGuides
    private val vRelatedTopics: LinearLayout get() = binding.strategyRelatedTopics
}
