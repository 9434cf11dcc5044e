/*
 * Paged RecyclerView adapter for news rows. Each row gets an inflated ItemViewNewsBinding, and all
 * drawing is handed to setUpData. The four constructor callbacks are non-null, so a row gets every
 * click handler its item allows. Items count as the same when their ids match and are redrawn when
 * they are not equal.
 */
package com.ixviro.presentation.feature.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.databinding.ItemViewNewsBinding
import com.ixviro.domain.model.News

class NewsAdapter(
    private val onImageClicked: (String) -> Unit,
    private val onCommentsClicked: ((News) -> Unit),
    private val onAddFriendClicked: ((Long, String) -> Unit),
    private val onUserClicked: ((Long) -> Unit),
) : PagingDataAdapter<News, NewsAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<News>() {
            override fun areItemsTheSame(oldItem: News, newItem: News) = oldItem.id == newItem.id
            // Contents are compared with News's equals, so any difference it detects rebinds the
            // row.
            override fun areContentsTheSame(oldItem: News, newItem: News) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ItemViewNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setUpData(
            getItem(position),
            onBlogImageClicked = onImageClicked,
            onCommentsClicked = onCommentsClicked,
            onAddFriendClicked = onAddFriendClicked,
            onUserClicked = onUserClicked
        )
    }

    class ViewHolder(val binding: ItemViewNewsBinding) : RecyclerView.ViewHolder(binding.root)
}
