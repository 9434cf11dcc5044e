package com.ixviro.presentation.feature.companion.plan

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares the rows of the plan list: answers and strategies by their ids, the header with itself.
 */
object DiffCallback : DiffUtil.ItemCallback<PlanDvo>() {

    override fun areItemsTheSame(oldItem: PlanDvo, newItem: PlanDvo): Boolean = when {
        oldItem is AnswerDvo && newItem is AnswerDvo -> oldItem.id == newItem.id
        oldItem is StrategyDvo && newItem is StrategyDvo -> oldItem.id == newItem.id
        else -> oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: PlanDvo, newItem: PlanDvo): Boolean {
        return oldItem == newItem
    }
}
