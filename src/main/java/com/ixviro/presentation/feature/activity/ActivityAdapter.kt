/*
 * Defines two list-item delegates for a RecyclerView adapter over IAdapterItem lists, each
 * claiming its items by a type check and filling a view-binding layout. One shows an icon, name
 * and value; the other shows a metric icon styled by its checked state and reports taps through a
 * callback.
 */
package com.ixviro.presentation.feature.activity

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.databinding.ItemActivityChartBinding
import com.ixviro.databinding.ItemActivityOverviewBinding
import com.ixviro.presentation.base.IAdapterItem
import com.ixviro.presentation.utils.extensions.load

fun ActivityOverviewAdapter(): AdapterDelegate<List<IAdapterItem>> =
    adapterDelegateViewBinding<ActivityOverviewDvo, IAdapterItem, ItemActivityOverviewBinding>(
        { inflater, container -> ItemActivityOverviewBinding.inflate(inflater, container, false) },
        { item, _, _ -> item is ActivityOverviewDvo }
    ) {
        bind {
            with(binding) {
                icon.load(item.image, cornerRadius = 10)
                // A name resource, when set, takes precedence over the plain name text.
                name.text = item.nameRes?.let { getString(it) } ?: item.name
                value.text = item.value
            }
        }
    }

fun ActivityChartItemAdapter(onItemClicked: (ActivityChartItemDvo) -> Unit): AdapterDelegate<List<IAdapterItem>> =
    adapterDelegateViewBinding<ActivityChartItemDvo, IAdapterItem, ItemActivityChartBinding>(
        { inflater, container -> ItemActivityChartBinding.inflate(inflater, container, false) },
        { item, _, _ -> item is ActivityChartItemDvo }
    ) {
        // Set once per view holder; item is read at tap time, so it gives the item last bound
        // here.
        binding.root.setOnClickListener {
            onItemClicked(item)
        }
        bind {
            with(binding) {
                icon.load(item.metricType.iconRes)
                // Checked items show at full opacity with 4 elevation; unchecked ones fade to 0.4
                // and lie flat.
                icon.alpha = if (item.isChecked) 1.0F else 0.4F
                card.cardElevation = if (item.isChecked) 4F else 0F
            }
        }
    }
