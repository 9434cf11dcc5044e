/*
 * Builds an adapter delegate that shows SelectMapDvo rows through ItemSelectMapBinding and passes
 * taps to the caller. The delegate accepts any IAdapterItem that is a SelectMapDvo. Each bind
 * loads the image, sets the name, renders the description as HTML and shows the check mark only
 * when the item is selected.
 */
@file:JvmName("SelectMapAdapterKt")

package com.ixviro.presentation.feature.challenges.create.selectMap

import androidx.core.view.isVisible

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.databinding.ItemSelectMapBinding
import com.ixviro.presentation.base.IAdapterItem
import com.ixviro.presentation.utils.extensions.load
import com.ixviro.presentation.utils.extensions.setTextHtml

fun SelectMapAdapter(onItemClicked: (SelectMapDvo) -> Unit) =
    adapterDelegateViewBinding<SelectMapDvo, IAdapterItem, ItemSelectMapBinding>(
        viewBinding = { layoutInflater, root -> ItemSelectMapBinding.inflate(layoutInflater, root, false) },
        on = { item, items, position -> item is SelectMapDvo },
        block = {
            itemView.setOnClickListener {
                // The listener is set once per holder but reads item when the click happens, so it
                // reports the item bound at that moment.
                onItemClicked(item)
            }

            bind {
                binding.run {
                    image.load(item.image)
                    name.text = item.name
                    description.setTextHtml(item.description)
                    checked.isVisible = item.isSelected
                }
            }
        }
    )
