/*
 * Renders the daily explore screen from one DailyContent value at a time. The view model's
 * dailyContent stream feeds setDailyContent, which fills the strategy and guide task cards and the
 * optional workshop, article and topic cards, and hides each optional card when its data is null.
 * Every click builds a Screen from a destination id, plus a launcher holding the chosen item's id
 * when one item is opened, and passes it to navigate. A second stream, showInitialModal, can show
 * a dialog whose button opens the plan. showProgress and hideProgress show or hide the splash
 * loader that covers the screen.
 */
package com.ixviro.presentation.feature.companion.explore

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.databinding.FragmentExploreBinding
import com.ixviro.databinding.FragmentExploreSplashBinding
import com.ixviro.databinding.ItemExploreTaskBinding
import com.ixviro.domain.model.companion.DailyContent
import com.ixviro.domain.model.companion.Workshop
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.companion.article.detail.ArticleLauncher
import com.ixviro.presentation.feature.companion.guide.GuideLauncher
import com.ixviro.presentation.feature.companion.strategy.StrategyLauncher
import com.ixviro.presentation.feature.companion.topic.detail.TopicDetailLauncher
import com.ixviro.presentation.feature.companion.workshop.detail.WorkshopLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.extensions.load
import com.ixviro.presentation.utils.format.DateFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ExploreFragment : BaseViewModelFragment<ExploreViewModel>(R.layout.fragment_explore) {

    /**
     * Koin builds the view model with the result of getLauncher as its parameter. The delegate is
     * lazy, so this first runs when onViewCreated reads viewModel.
     */
    override val viewModel: ExploreViewModel by viewModel { parametersOf(getLauncher()) }

    private val binding by viewBinding(FragmentExploreBinding::bind)

    /**
     * These are getters rather than stored fields, so each read goes through binding. They are
     * only valid while the fragment's view exists.
     */
    private val vBrowseAllTopics: Button get() = binding.exploreBrowseAllTopics
    private val vViewPlan: Button get() = binding.exploreViewPlan
    private val vTaskStrategy: ItemExploreTaskBinding get() = binding.exploreTaskStrategy
    private val vTaskGuide: ItemExploreTaskBinding get() = binding.exploreTaskGuide
    private val vFeaturedContentHeader: TextView get() = binding.exploreFeaturedContentHeader
    private val vWorkshopContainer: MaterialCardView get() = binding.exploreWorkshopContainer
    private val vWorkshopViewAll: Button get() = binding.exploreWorkshopViewAll
    private val vWorkshopImage: ImageView get() = binding.exploreWorkshopImage
    private val vWorkshopTime: TextView get() = binding.exploreWorkshopTime
    private val vWorkshopTitle: TextView get() = binding.exploreWorkshopTitle
    private val vWorkshopDuration: TextView get() = binding.exploreWorkshopDuration
    private val vArticleContainer: MaterialCardView get() = binding.exploreArticleContainer
    private val vArticleViewAll: Button get() = binding.exploreArticleViewAll
    private val vArticleImage: ImageView get() = binding.exploreArticleImage
    private val vArticleTag: TextView get() = binding.exploreArticleTag
    private val vArticleTitle: TextView get() = binding.exploreArticleTitle
    private val vArticleSummary: TextView get() = binding.exploreArticleSummary
    private val vArticleDuration: TextView get() = binding.exploreArticleDuration
    private val vTopicContainer: MaterialCardView get() = binding.exploreTopicContainer
    private val vTopicViewAll: Button get() = binding.exploreTopicViewAll
    private val vTopicImage: ImageView get() = binding.exploreTopicImage
    private val vTopicTitle: TextView get() = binding.exploreTopicTitle
    private val vTopicSummary: TextView get() = binding.exploreTopicSummary
    private val vLoader: FragmentExploreSplashBinding get() = binding.exploreLoader

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are not added twice when the view is recreated.
        viewModel.dailyContent.observe(viewLifecycleOwner, ::setDailyContent)
        viewModel.showInitialModal.observe(viewLifecycleOwner, ::showInitialModal)
        vViewPlan.setOnClickListener { openPlan() }
        vBrowseAllTopics.setOnClickListener { navigateToBrowseTopics() }
    }

    private fun showInitialModal(initialModal: ExploreLauncher.InitialModal) {
        // Each modal kind maps to a list of three string resources, destructured in order as
        // title, message and action. NONE returns early, so no dialog is built.
        val (title, message, action) = when (initialModal) {
            ExploreLauncher.InitialModal.PLAN_CREATED -> listOf(
                R.string.explore_initial_modal_plan_created_title,
                R.string.explore_initial_modal_plan_created_message,
                R.string.explore_initial_modal_plan_created_action,
            )
            ExploreLauncher.InitialModal.PLAN_UPDATED -> listOf(
                R.string.explore_initial_modal_plan_updated_title,
                R.string.explore_initial_modal_plan_updated_message,
                R.string.explore_initial_modal_plan_updated_action,
            )
            ExploreLauncher.InitialModal.NONE -> return
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(action) { _, _ -> openPlan() }
            .show()
    }

    private fun openPlan() {
        navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentPlan)))
    }

    private fun setDailyContent(content: DailyContent) {
        setStrategy(content.strategy)
        setGuide(content.guide)
        // The header stays visible while at least one of the three featured items is present. For
        // example, only an article gives VISIBLE, and all three null gives GONE.
        vFeaturedContentHeader.visibility =
            if (content.latestWorkshop != null || content.latestArticle != null || content.relatedTopic != null) View.VISIBLE
            else View.GONE
        setWorkshop(content.latestWorkshop)
        setArticle(content.latestArticle)
        setTopic(content.relatedTopic)
    }

    private fun getCheckmarkDrawable(isRead: Boolean): Drawable =
        AppCompatResources.getDrawable(
            requireContext(),
            if (isRead) R.drawable.ic_checkmark
            else R.drawable.ic_checkmark_unchecked,
        )!!

    /**
     * strategy is non-null, so this card is never hidden. The root and its button both open the
     * same strategy. Each new DailyContent replaces the earlier click lambdas, so clicks always
     * use the latest item.
     */
    private fun setStrategy(strategy: DailyContent.Task) {
        vTaskStrategy.root.setOnClickListener { openStrategy(strategy) }
        vTaskStrategy.exploreTaskButton.setOnClickListener { openStrategy(strategy) }
        // The strategy card reuses the same task item layout as the guide. Only the button label
        // and name text tell the two cards apart.
        vTaskStrategy.exploreTaskButton.text = getString(R.string.explore_read)
        vTaskStrategy.exploreTaskImage.load(strategy.image, cornerRadius = 8)
        vTaskStrategy.exploreTaskName.text = getString(R.string.explore_strategy)
        vTaskStrategy.exploreTaskSummary.text = strategy.summary
        vTaskStrategy.exploreTaskTitle.text = strategy.title
        vTaskStrategy.exploreTaskDuration.text = strategy.duration
    }

    private fun openStrategy(strategy: DailyContent.Task) {
        val screen = Screen(R.id.fragmentStrategy, StrategyLauncher(strategy.id))
        navigate(NavigationCommand.NavigateTo(screen))
    }

    private fun setGuide(guide: DailyContent.Task?) {
        // Visibility is set before the null return. If a later update has no guide, the card left
        // over from an earlier update is hidden instead of showing stale data.
        vTaskGuide.root.isVisible = guide != null
        if (guide == null) return
        vTaskGuide.root.setOnClickListener { openGuide(guide) }
        vTaskGuide.exploreTaskButton.setOnClickListener { openGuide(guide) }
        vTaskGuide.exploreTaskButton.text = getString(R.string.explore_listen)
        vTaskGuide.exploreTaskImage.load(guide.image, cornerRadius = 8)
        vTaskGuide.exploreTaskName.text = getString(R.string.explore_guide)
        vTaskGuide.exploreTaskSummary.text = guide.summary
        vTaskGuide.exploreTaskTitle.text = guide.title
        vTaskGuide.exploreTaskDuration.text = guide.duration
    }

    private fun openGuide(guide: DailyContent.Task) {
        val screen = Screen(R.id.fragmentGuide, GuideLauncher(guide.id))
        navigate(NavigationCommand.NavigateTo(screen))
    }

    private fun setWorkshop(workshop: Workshop?) {
        // As with the guide, the card is hidden before the early return, so a workshop that
        // disappears in a later update leaves no stale card.
        vWorkshopContainer.isVisible = workshop != null
        if (workshop == null) return
        // The view-all button opens the workshop list with no launcher. A click anywhere else on
        // the card opens this workshop by its id.
        vWorkshopViewAll.setOnClickListener {
            navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentBrowseWorkshops)))
        }
        vWorkshopContainer.setOnClickListener {
            val screen = Screen(R.id.fragmentWorkshop, WorkshopLauncher(workshop.id))
            navigate(NavigationCommand.NavigateTo(screen))
        }
        vWorkshopImage.load(workshop.image, cornerRadius = 8)
        // The start date is formatted with the shared workshopTimeFormat, so every screen that
        // uses that formatter shows the time in the same format.
        vWorkshopTime.text = DateFormat.workshopTimeFormat.format(workshop.startDate)
        vWorkshopTitle.text = workshop.title
        vWorkshopDuration.text = workshop.duration
    }

    private fun setArticle(article: DailyContent.Article?) {
        // The article card follows the same pattern: it is hidden and returns early on null, and
        // otherwise both click targets are rebound to the current article.
        vArticleContainer.isVisible = article != null
        if (article == null) return
        vArticleViewAll.setOnClickListener {
            navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentBrowseArticles)))
        }
        vArticleContainer.setOnClickListener {
            // The captured article is the one from this DailyContent. A later update rebinds the
            // listener, so the click never opens an older article.
            val screen = Screen(R.id.fragmentArticle, ArticleLauncher(article.id))
            navigate(NavigationCommand.NavigateTo(screen))
        }
        vArticleImage.load(article.image, cornerRadius = 8)
        vArticleTag.text = article.tag
        vArticleTitle.text = article.title
        vArticleSummary.text = article.summary
        vArticleDuration.text = article.duration
    }

    private fun setTopic(topic: DailyContent.Topic?) {
        // The topic card is hidden on null before returning, like the other optional cards.
        vTopicContainer.isVisible = topic != null
        if (topic == null) return
        vTopicContainer.setOnClickListener {
            val screen = Screen(R.id.fragmentTopicDetail, TopicDetailLauncher(topic.id))
            navigate(NavigationCommand.NavigateTo(screen))
        }
        // Topic view-all shares navigateToBrowseTopics with the top browse-all button, so both
        // lead to the same topic list.
        vTopicViewAll.setOnClickListener { navigateToBrowseTopics() }
        // Every card image loads with the same corner radius of 8, keeping the thumbnails
        // consistent across cards.
        vTopicImage.load(topic.image, cornerRadius = 8)
        vTopicTitle.text = topic.title
        vTopicSummary.text = topic.summary
    }

    private fun navigateToBrowseTopics() {
        navigate(NavigationCommand.NavigateTo(Screen(R.id.fragmentBrowseTopics)))
    }

    override fun showProgress() {
        // The loader is a splash layout inside this fragment's own binding, shown over the content
        // while the base class reports loading.
        vLoader.root.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
        vLoader.root.visibility = View.GONE
    }
}
