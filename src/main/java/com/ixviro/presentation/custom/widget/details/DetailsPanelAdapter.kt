/*
 * Binds the details-panel tiles to item views and reports taps. ListAdapter diffs each submitted
 * list with DIFF, and each ViewHolder sets a name and icon from its item. The click handler looks
 * up the item at the holder's current position when the tap happens, not the item captured at
 * bind. So a tile moved by a later list diff reports what it now shows.
 */
package com.ixviro.presentation.custom.widget.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.databinding.ItemViewAddActivityDetailsPanelBinding
import com.ixviro.domain.model.MetricType

class DetailsPanelAdapter : ListAdapter<AddActivityDetailsType, DetailsPanelAdapter.ViewHolder>(DIFF) {

    /**
     * Null until setListener is called; taps before that do nothing.
     */
    private var clickListener: ((AddActivityDetailsType) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemViewAddActivityDetailsPanelBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.setData(item)
        holder.itemView.setOnClickListener {
            // NO_POSITION while the holder is detached or its removal is pending, in which case
            // the tap is ignored.
            val current = holder.adapterPosition
            if (current != RecyclerView.NO_POSITION) clickListener?.invoke(getItem(current))
        }
    }

    fun setListener(listener: (AddActivityDetailsType) -> Unit) {
        this.clickListener = listener
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<AddActivityDetailsType>() {
            // Identity is plain equality: Metric tiles match on metric type, and Photo is a
            // singleton.
            override fun areItemsTheSame(oldItem: AddActivityDetailsType, newItem: AddActivityDetailsType): Boolean {
                return oldItem == newItem
            }

            // A tile's look depends only on its identity, so items that match are never rebound.
            override fun areContentsTheSame(oldItem: AddActivityDetailsType, newItem: AddActivityDetailsType): Boolean {
                return true
            }
        }
    }

    class ViewHolder(private val binding: ItemViewAddActivityDetailsPanelBinding) : RecyclerView.ViewHolder(binding.root) {

        fun setData(addActivityDetailsType: AddActivityDetailsType) {
            // Metric takes its name and icon from the metric type; Photo uses fixed resources.
            if (addActivityDetailsType is AddActivityDetailsType.Metric) {
                setMetric(addActivityDetailsType.metricType)
            } else if (addActivityDetailsType == AddActivityDetailsType.Photo) {
                set(R.string.photo, R.drawable.ic_icon_photo)
            }
        }

        private fun setMetric(it: MetricType) = set(it.nameRes, it.iconRes)

        /**
         * Both arguments are resource ids, a string and a drawable.
         */
        private fun set(text: Int, image: Int) {
            binding.tvName.text = itemView.context.getString(text)
            binding.imageView.setImageResource(image)
        }
    }
}
