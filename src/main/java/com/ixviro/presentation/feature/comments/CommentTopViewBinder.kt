/*
 * Fills the header card of the comments screen from either a News item or a UserCommentable,
 * passing the blog-image click callback along.
 */
package com.ixviro.presentation.feature.comments

import com.ixviro.databinding.ItemViewNewsBinding
import com.ixviro.domain.model.News
import com.ixviro.presentation.feature.news.setUpData

class CommentTopViewBinder(
    private val binding: ItemViewNewsBinding,
    private val onBlogImageClicked: (String) -> Unit
) {

    fun bind(value: Any) {
        // A value of any other type throws IllegalArgumentException.
        when (value) {
            is News -> binding.setUpData(value, onBlogImageClicked, null, null, null)
            is UserCommentable -> binding.setUp(value, onBlogImageClicked)
            else -> throw IllegalArgumentException()
        }
    }

}
