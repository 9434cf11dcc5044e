/*
 * Shows the listed articles as a list, with a back-button row first. Each new value of the view
 * model's articles LiveData replaces every item. Tapping an article navigates to its screen by id,
 * and the back row navigates back. The progress overrides show or hide the loader view.
 */
package com.ixviro.presentation.feature.companion.article.browse

import android.os.Bundle
import android.view.View
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.helpscout.common.extensions.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentBrowseArticlesBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.companion.article.detail.ArticleLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BrowseArticlesFragment : BaseViewModelFragment<BrowseArticlesViewModel>(R.layout.fragment_browse_articles) {

    private val binding by viewBinding(FragmentBrowseArticlesBinding::bind)
    private val vList get() = binding.browseArticlesList
    private val vLoader get() = binding.browseArticlesLoader

    override val viewModel: BrowseArticlesViewModel
        get() = getViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupArticlesList()
    }

    private fun setupArticlesList() {

        // One delegate per item kind, so article rows and the back row each get their own layout
        // and click handler.
        val adapter = ListDelegationAdapter(
            articleAdapterDelegate { article ->
                val screen = Screen(R.id.fragmentArticle, ArticleLauncher(article.id))
                navigate(NavigationCommand.NavigateTo(screen))
            },
            backButtonDelegate { navigateBack() },
        )

        // Observing with the view lifecycle owner stops updates once the view is destroyed, before
        // the binding goes away.
        viewModel.articles.observe(viewLifecycleOwner) { articles ->
            adapter.apply {
                // The back button is always the first item, followed by the articles
                setItems(listOf<ArticleItem>(ArticleItem.BackButton) + articles.articles.map { ArticleItem.Article(it) })
                // The whole item list was replaced, so every row is rebound.
                notifyDataSetChanged()
            }
        }

        vList.adapter = adapter
    }

    override fun showProgress() {
        vLoader.root.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        vLoader.root.visibility = View.GONE
    }
}
