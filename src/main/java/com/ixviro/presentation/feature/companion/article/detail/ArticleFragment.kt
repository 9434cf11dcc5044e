/*
 * Shows the detail screen for one article. The view model is built with the launcher that
 * getLauncher() supplies and exposes an article LiveData, which the fragment observes. Each
 * emission fills the header views and rebuilds two lists: related guides and related topics. Each
 * related row is inflated per item and opens its own screen through navigate with a
 * NavigationCommand. The base class's progress callbacks show or hide the loader overlay, and the
 * view accessors at the bottom all read through the binding.
 */
package com.ixviro.presentation.feature.companion.article.detail

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentArticleBinding
import com.ixviro.databinding.ItemRelatedGuideBinding
import com.ixviro.databinding.ItemRelatedTopicBinding
import com.ixviro.databinding.LayoutLoaderBinding
import com.ixviro.domain.model.companion.Article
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

class ArticleFragment : BaseViewModelFragment<ArticleViewModel>(R.layout.fragment_article) {

    /**
     * The launcher is passed as a Koin parameter when the view model is first created, so the
     * fragment's arguments must already carry it by then.
     */
    override val viewModel: ArticleViewModel by viewModel { parametersOf(launcher) }
    private val binding: FragmentArticleBinding by viewBinding(FragmentArticleBinding::bind)

    /**
     * This is a getter, so getLauncher() runs again on every access rather than caching the value.
     */
    private val launcher: ArticleLauncher get() = getLauncher()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
        // emission re-renders the whole article.
        viewModel.article.observe(viewLifecycleOwner) { setArticle(it) }
        vBackButton.setOnClickListener {
            viewModel.navigateBack()
        }
    }

    override fun showProgress() {
        vLoader.root.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        vLoader.root.visibility = View.GONE
    }

    private fun setArticle(article: Article) {
        vImage.load(article.image, cornerRadius = 10)
        vTopicTitle.text = article.tag
        vTitle.text = article.title
        vIntro.setHtmlText(article.text)
        vArticleDuration.text = article.duration
        setRelatedGuides(article.relatedGuides)
        setRelatedTopics(article.relatedTopics)
    }

    private fun setRelatedGuides(articleRelatedGuideList: List<Article.RelatedGuide>) {

        // Clearing first matters because setArticle can run again on a later emission; without it,
        // rows would pile up as duplicates.
        binding.articleRelatedGuides.removeAllViews()

        // The whole guides section is hidden when the list is empty, so no heading appears above
        // nothing.
        binding.articleRelatedGuideContainer.visibility =
            if (articleRelatedGuideList.isNotEmpty()) View.VISIBLE else View.GONE
        for (guide in articleRelatedGuideList) {
            // This local binding shadows the fragment's binding, which is why the parent is
            // reached through this.binding below.
            val binding = ItemRelatedGuideBinding.inflate(layoutInflater, null, false)
            val relatedGuideImage = binding.relatedGuideImage
            val relatedGuideNumber = binding.relatedGuideNumber
            val relatedGuideTitle = binding.relatedGuideTitle
            val relatedGuideDuration = binding.relatedGuideDuration

            relatedGuideImage.load(guide.image, cornerRadius = 8)
            relatedGuideNumber.text = guide.number
            relatedGuideTitle.text = guide.guidePartTitle
            relatedGuideDuration.text = guide.duration

            // The click captures this row's guide and opens the guide screen with a GuideLauncher
            // carrying guide.id.
            binding.root.setOnClickListener {
                val screen = Screen(
                    id = R.id.fragmentGuide,
                    launcher = GuideLauncher(guide.id)
                )
                navigate(NavigationCommand.NavigateTo(screen))
            }

            // Rows take the full width with a 16dp top margin, so stacked guides are spaced apart.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = 16.dp }

            binding.root.layoutParams = params
            this.binding.articleRelatedGuides.addView(binding.root)
        }
    }

    private fun setRelatedTopics(articleRelatedTopicList: List<Article.RelatedTopic>) {

        binding.articleRelatedTopics.removeAllViews()

        // Only the heading text is hidden when the list is empty; the topics container stays in
        // place with no children.
        binding.articleRelatedTopicsText.visibility =
            if (articleRelatedTopicList.isNotEmpty()) View.VISIBLE else View.GONE
        for (topic in articleRelatedTopicList) {
            val binding = ItemRelatedTopicBinding.inflate(layoutInflater, null, false)
            // The Triple is only a way to give the three row views short local names.
            val (
                relatedTopicImage,
                relatedTopicTitle,
                relatedTopicGuideNumber
            ) = Triple(
                binding.relatedTopicImage,
                binding.relatedTopicTitle,
                binding.relatedTopicGuide
            )

            relatedTopicImage.load(topic.image, cornerRadius = 8)
            relatedTopicTitle.text = topic.title
            // The guide count is turned into a string to fill the template's placeholder.
            relatedTopicGuideNumber.text =
                getString(R.string.topic_detail_info_template, topic.numberOfGuides.toString())

            // The click opens the topic detail screen with a TopicDetailLauncher carrying this
            // topic's id.
            binding.root.setOnClickListener {
                val screen = Screen(
                    id = R.id.fragmentTopicDetail,
                    launcher = TopicDetailLauncher(topic.id)
                )
                navigate(NavigationCommand.NavigateTo(screen))
            }

            // Topic cards wrap their content and get a 16dp end margin, leaving a gap after each
            // card.
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply { marginEnd = 16.dp }

            binding.root.layoutParams = params
            this.binding.articleRelatedTopics.addView(binding.root)
        }
    }

    /**
     * These accessors go through the view binding, so they only work between view creation and
     * view destruction.
     */
    private val vImage: ImageView get() = binding.articleImage
    private val vTopicTitle: TextView get() = binding.articleTopicTitle
    private val vIntro: TextWebView get() = binding.articleIntro
    private val vTitle: TextView get() = binding.articleTitle
    private val vArticleDuration: TextView get() = binding.articleDuration
    private val vLoader: LayoutLoaderBinding get() = binding.articleLoader
    private val vBackButton: TextView get() = binding.articleBackButton
}
