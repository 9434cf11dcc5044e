/*
 * Shows NewsCommentDvo rows in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one. Rows count as the same item by id and are redrawn only when data-class
 * equality finds any field changed. Each row shows the user name, avatar, formatted time and text.
 * Its delete button reports the comment id to onDeleteClicked.
 */
package com.ixviro.presentation.feature.comments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixviro.databinding.ItemViewNewsCommentBinding
import com.ixviro.presentation.utils.DateTimeFormatter

class NewsCommentsAdapter(
    private val onDeleteClicked: (id: Long) -> Unit
) : ListAdapter<NewsCommentDvo, NewsCommentsAdapter.ViewHolder>(DIFF_CALLBACK) {

    class ViewHolder(val binding: ItemViewNewsCommentBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NewsCommentDvo>() {
            override fun areItemsTheSame(oldItem: NewsCommentDvo, newItem: NewsCommentDvo): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: NewsCommentDvo, newItem: NewsCommentDvo): Boolean {
                return oldItem == newItem
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemViewNewsCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Uses the position passed in for this bind and skips binding when it is out of range.
        val adapterPosition = position
        // Keeps getItem from being called with an index outside the current list.
        if (adapterPosition < 0 || adapterPosition >= itemCount) {
            return
        }

        holder.binding.bind(getItem(adapterPosition))
    }

    private fun ItemViewNewsCommentBinding.bind(item: NewsCommentDvo) {
        tvUserNickName.text = item.userName

        // Caches are skipped, so the avatar reloads on every bind.
        Glide.with(ivAvatar.context)
            .load(item.avatarUrl)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(ivAvatar)

        tvTime.text = DateTimeFormatter.toDateTimeForComment(item.dateTime)
        tvCommentText.text = item.text

        // apply returns canDelete unchanged, so visibility follows it, and the listener is
        // attached only when it is true.
        btnDelete.isVisible = item.canDelete.apply {
            if (this) {
                btnDelete.setOnClickListener {
                    onDeleteClicked.invoke(item.id)
                }
            }
        }
    }
}
