/*
 * Builds two AdapterDelegates DSL delegates for one list of WorkshopItem values: workshop cards
 * and a back button. Each claims its row by checking the sealed subtype in `on`, inflates its own
 * view binding, then on every bind wires the caller's click callback and sets dp margins.
 */
package com.ixviro.presentation.feature.companion.workshop

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.ixviro.databinding.ItemBackButtonBinding
import com.ixviro.databinding.ItemBrowseWorkshopBinding
import com.ixviro.domain.model.companion.WorkshopList
import com.ixviro.presentation.utils.extensions.getDp
import com.ixviro.presentation.utils.extensions.load
import com.ixviro.presentation.utils.format.DateFormat

fun workshopAdapterDelegate(onClick: (WorkshopList.WorkshopListItem) -> Unit) = adapterDelegateViewBinding<WorkshopItem.Workshop, WorkshopItem, ItemBrowseWorkshopBinding>(
    viewBinding = { layoutInflater, parent ->
        ItemBrowseWorkshopBinding.inflate(layoutInflater, parent, false)
    },
    on = { item, _, _ -> item is WorkshopItem.Workshop }
) {

    bind {
        // Shadows the wrapper with its inner WorkshopList.WorkshopListItem, so onClick receives
        // the domain item rather than the WorkshopItem.
        val item = item.item

        with(binding) {
            browseWorkshopImage.load(item.image, cornerRadius = 8)
            browseWorkshopSummary.text = item.title
            browseWorkshopTag.text = DateFormat.workshopTimeFormat.format(item.startDate)
            browseWorkshopDuration.text = item.duration
            // Hides the footer when the duration string is empty, so such cards show no blank
            // footer row.
            browseWorkshopFooter.visibility = if (item.duration.isNotEmpty()) View.VISIBLE else View.GONE
            root.setOnClickListener { onClick(item) }
            // Cards get 16dp bottom and side margins but no top margin, so vertical spacing comes
            // from each card's bottom margin; the parent must supply MarginLayoutParams or the
            // cast fails.
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = getDp(16)
                leftMargin = getDp(16)
                rightMargin = getDp(16)
            }
        }
    }
}

fun backButtonDelegate(onClick: () -> Unit) = adapterDelegateViewBinding<WorkshopItem.BackButton, WorkshopItem, ItemBackButtonBinding>(
    viewBinding = { layoutInflater, parent ->
        ItemBackButtonBinding.inflate(layoutInflater, parent, false)
    },
    on = { item, _, _ -> item is WorkshopItem.BackButton }
) {

    bind {
        with(binding) {
            root.setOnClickListener { onClick() }
            // Unlike cards, the back button gets top and bottom margins only, with no side insets.
            root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = getDp(16)
                topMargin = getDp(16)
            }
        }
    }
}
