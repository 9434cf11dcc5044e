/*
 * Two adapter delegates render a list of ArticleItem entries: one binds article cards, the other a
 * back button. Each matches only its own ArticleItem subtype, inflates its view binding and, on
 * bind, fills content, attaches the caller's click callback and sets dp margins. Both return
 * AdapterDelegate<List<ArticleItem>>, so they can be registered on the same list adapter.
 */
package com.ixviro.presentation.feature.companion.article.browse

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.databinding.ItemBackButtonBinding
import com.ixviro.databinding.ItemBrowseArticleBinding
import com.ixviro.domain.model.companion.ArticleList
import com.ixviro.presentation.utils.extensions.dp
import com.ixviro.presentation.utils.extensions.load

/**
 * Creates the article card delegate.
 */
fun articleAdapterDelegate(
    onClick: (ArticleList.ArticleListItem) -> Unit
): AdapterDelegate<List<ArticleItem>> = adapterDelegateViewBinding<ArticleItem.Article, ArticleItem, ItemBrowseArticleBinding>(
    { layoutInflater, parent -> ItemBrowseArticleBinding.inflate(layoutInflater, parent, false) }
) {

    bind {
        // This shadows the wrapper item, so the inner ArticleListItem is what the text fields read
        // and what onClick receives.
        val item = item.item

        binding.browseArticleImage.load(item.image, cornerRadius = 8)
        binding.browseArticleTitle.text = item.title
        binding.browseArticleTag.text = item.tag
        binding.browseArticleSummary.text = item.previewText
        binding.browseArticleDuration.text = item.duration

        // Hide footer if no duration
        binding.browseArticleFooter.isVisible = item.duration.isNotEmpty()

        binding.root.apply {
            // The listener is reassigned on every bind, so a recycled view reports the item it
            // currently shows.
            setOnClickListener { onClick(item) }
            // The cast to MarginLayoutParams throws if the parent supplies another type; margins
            // are reapplied on each bind.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 16.dp
                rightMargin = 16.dp
                leftMargin = 16.dp
            }
        }
    }
}


/**
 * Creates the back button delegate.
 */
fun backButtonDelegate(
    onClick: () -> Unit
): AdapterDelegate<List<ArticleItem>> = adapterDelegateViewBinding<ArticleItem.BackButton, ArticleItem, ItemBackButtonBinding>(
    { layoutInflater, parent -> ItemBackButtonBinding.inflate(layoutInflater, parent, false) }
) {

    bind {
        binding.root.apply {
            setOnClickListener { onClick() }
            // Unlike cards, the back button gets vertical margins only, with no left or right
            // inset.
            updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = 16.dp
                topMargin = 16.dp
            }
        }
    }
}
