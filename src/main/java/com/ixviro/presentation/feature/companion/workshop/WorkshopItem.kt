/*
 * Row types for the workshop list: a wrapped workshop entry, or the single back-button row.
 */
package com.ixviro.presentation.feature.companion.workshop

import com.ixviro.domain.model.companion.WorkshopList

sealed class WorkshopItem {
    data class Workshop(val item: WorkshopList.WorkshopListItem) : WorkshopItem()
    object BackButton : WorkshopItem()
}
