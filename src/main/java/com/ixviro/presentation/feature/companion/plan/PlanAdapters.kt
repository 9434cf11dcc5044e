/*
 * Builds three view-binding adapter delegates for one list of PlanDvo items: a header row, answer
 * rows and strategy rows, each delegate claiming only its own item type. They are meant to be
 * combined into a single list adapter. Back and strategy clicks go out through callbacks passed in
 * by the caller.
 */
package com.ixviro.presentation.feature.companion.plan

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.databinding.ItemPlanAnswerBinding
import com.ixviro.databinding.ItemPlanHeaderBinding
import com.ixviro.databinding.ItemPlanStrategyBinding

fun planHeaderAdapter(
    onBackClick: () -> Unit
): AdapterDelegate<List<PlanDvo>> = adapterDelegateViewBinding<PlanHeader, PlanDvo, ItemPlanHeaderBinding>({ layoutInflater, parent ->
    ItemPlanHeaderBinding.inflate(layoutInflater, parent, false)
}) {
    // Set once when the view holder is created; the header has no bind block, so nothing in it
    // changes per item.
    binding.planBackButton.setOnClickListener {
        onBackClick.invoke()
    }
}

fun answerAdapter(): AdapterDelegate<List<PlanDvo>> = adapterDelegateViewBinding<AnswerDvo, PlanDvo, ItemPlanAnswerBinding>({ layoutInflater, parent ->
    ItemPlanAnswerBinding.inflate(layoutInflater, parent, false)
}) {
    bind {
        binding.root.text = item.text
    }
}

fun strategyAdapter(
    onClick: (StrategyDvo) -> Unit
): AdapterDelegate<List<PlanDvo>> = adapterDelegateViewBinding<StrategyDvo, PlanDvo, ItemPlanStrategyBinding>({ inflater, parent ->
    ItemPlanStrategyBinding.inflate(inflater, parent, false)
}) {
    // Set once per view holder, but item is read at click time, so the callback gets the strategy
    // bound right now.
    binding.planStrategy.root.setOnClickListener { onClick.invoke(item) }
    bind {
        binding.planStrategy.root.text = item.name
    }
}
