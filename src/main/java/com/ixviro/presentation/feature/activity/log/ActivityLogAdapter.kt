/*
 * Shows a list of daily activity entries, one row per DayData, with an optional image, goal
 * indicator, step count, notes and comment counter. The adapter builds each holder with the shared
 * text factory and callbacks, binds rows through set(), and calls recycle() when a row leaves the
 * screen. recycle() resets the views that set() hid or filled before the holder is reused.
 * DiffUtil matches rows by date, so a list update only rebinds rows whose data changed.
 */
package com.ixviro.presentation.feature.activity.log

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.Glide
import com.ixviro.databinding.ItemViewActivityLogBinding
import com.ixviro.domain.model.DayData
import com.ixviro.presentation.base.BaseRecyclerViewHolder
import kotlin.text.isBlank

class ActivityLogAdapter(
        private val activityLogText: ActivityLogTextFactory,
        private val onImageClicked: (String) -> Unit,
        private val itemClickListener: ((DayData) -> Unit)?,
        private val commentClickListener: ((DayData) -> Unit)?
) : ListAdapter<DayData, ActivityLogAdapter.ActivityLogViewHolder>(
        DIFF_CALLBACK
) {

    class ActivityLogViewHolder(
            private val activityLogText: ActivityLogTextFactory,
            private val binding: ItemViewActivityLogBinding,
            private val onImageClicked: (String) -> Unit,
            private val itemClickListener: ((DayData) -> Unit)?,
            private val commentClickListener: ((DayData) -> Unit)?
    ) : BaseRecyclerViewHolder<DayData>(binding) {

        override fun set(data: DayData) {
            binding.run {
                // The image is visible only for a non-null, non-empty path: takeIf turns an empty
                // string into null, also starts the load, and apply wires the click with the path
                // as this; any null along the chain hides the view and skips both the load and the
                // click.
                imageView.isVisible = data.dataImage?.takeIf { it.isNotEmpty() }
                        ?.also(::loadImage)
                        ?.apply { imageView.setOnClickListener { onImageClicked(this) } } != null
                goalIndicator.isChecked(data.isCurrentDayGoalAchieved())
                activityDetails.set(data)
                textViewDay.text = data.day
                textViewDayText.text = activityLogText.getDayOfWeek(data.dataDate)
                textViewSteps.setNumber(data.totalActivity)
                textViewDetails.text = data.dataBlog

                // These views are only hidden here and never made visible again in set();
                // recycle() restores VISIBLE before the holder is bound to another day.
                if (activityDetails.isEmpty) {
                    activityDetails.visibility = View.GONE
                }
                if (textViewDetails.text.isBlank()) {
                    textViewDetails.visibility = View.GONE
                }

                itemClickListener?.let { listener ->
                    root.setOnClickListener { listener(data) }
                }

                // The comment block's visibility is the result of canComment(); the count and
                // click are set only when it is shown, and the click does nothing if no comment
                // listener was given.
                layoutComments.root.isVisible = data.canComment().also { visible ->
                    if (visible) {
                        layoutComments.tvCommentsCount.text = data.commentCount.toString()
                        layoutComments.root.setOnClickListener { commentClickListener?.invoke(data) }
                    }
                }
            }
        }

        /**
         * Clears the image, details and row click, and puts both detail views back to VISIBLE so
         * the empty checks in set() start from a clean state.
         */
        override fun recycle() {
            binding.run {
                activityDetails.clear()
                imageView.setImageDrawable(null)
                activityDetails.visibility = View.VISIBLE
                textViewDetails.visibility = View.VISIBLE
                root.setOnClickListener(null)
            }
        }

        private fun loadImage(path: String) {
            Glide.with(binding.imageView)
                    .load(path)
                    .circleCrop()
                    .into(binding.imageView)
        }
    }

    companion object {
        /**
         * Rows with equal dataDate count as the same item, so a changed entry for the same date is
         * updated in place; whole-object equality decides whether it needs rebinding.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DayData>() {

            override fun areItemsTheSame(
                    oldItem: DayData,
                    newItem: DayData
            ): Boolean {
                return oldItem.dataDate == newItem.dataDate
            }

            override fun areContentsTheSame(
                    oldItem: DayData,
                    newItem: DayData
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ActivityLogViewHolder = ActivityLogViewHolder(
            activityLogText = activityLogText,
            binding = ItemViewActivityLogBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            ),
            onImageClicked = onImageClicked,
            itemClickListener = itemClickListener,
            commentClickListener = commentClickListener
    )

    override fun onBindViewHolder(
            holder: ActivityLogViewHolder,
            position: Int
    ) {
        holder.set(getItem(position))
    }

    override fun onViewRecycled(holder: ActivityLogViewHolder) {
        holder.recycle()
    }
}
