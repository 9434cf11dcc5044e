/*
 * Shows a list of Exercise items in a RecyclerView and diffs successive lists by id. Each row
 * shows the name and an optional description, and selected rows also get a delete button and a
 * black name. Tapping a row or its delete button passes the bound Exercise to the two constructor
 * lambdas.
 */
package com.ixviro.presentation.feature.activity.add.exercise

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixviro.R
import com.ixviro.databinding.ItemViewAddActivityExerciseBinding

class AddExerciseRecyclerAdapter(
    private val clickListener: (Exercise) -> Unit,
    private val deleteListener: (Exercise) -> Unit,
) :
    ListAdapter<Exercise, AddExerciseRecyclerAdapter.ViewHolder>(
        DIFF_CALLBACK
    ) {

    companion object {
        /**
         * Items with the same id count as the same row, so DiffUtil can animate moves when
         * selected exercises are reordered to the front.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Exercise>() {
            override fun areItemsTheSame(
                oldItem: Exercise,
                newItem: Exercise,
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: Exercise,
                newItem: Exercise,
            ): Boolean {
                // Because every matched pair is reported as changed, DiffUtil rebinds each kept
                // row. In-place changes to selected therefore still reach the views.
                return false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemViewAddActivityExerciseBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.setData(getItem(position))

    /**
     * The class is inner so that each holder can reach the adapter's clickListener and
     * deleteListener.
     */
    inner class ViewHolder(private val binding: ItemViewAddActivityExerciseBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setData(data: Exercise) {
            binding.tvName.text = data.name
            // A null description hides the view with GONE, so the row collapses instead of leaving
            // a blank line. An empty string is still shown.
            if (data.descroption == null){
                binding.tvDescription.visibility = View.GONE
            }else{
                binding.tvDescription.text = data.descroption
                binding.tvDescription.visibility = View.VISIBLE
            }

            // Selection decides both the delete button's visibility and the name color, so these
            // two always change together.
            if (data.selected) {
                binding.btnDelete.visibility = View.VISIBLE
                binding.tvName.setTextColor(getColor(R.color.black))
            } else {
                binding.btnDelete.visibility = View.GONE
                binding.tvName.setTextColor(getColor(R.color.c662C2C2C))
            }

            // Both listeners are reassigned on every bind, because holders are recycled and must
            // capture the Exercise currently shown.
            binding.root.setOnClickListener {
                clickListener.invoke(data)
            }
            binding.btnDelete.setOnClickListener {
                deleteListener.invoke(data)
            }
        }

        // Resolves a color resource to a color int using the item view's context.
        private fun getColor(color: Int) = ContextCompat.getColor(itemView.context, color)
    }
}
