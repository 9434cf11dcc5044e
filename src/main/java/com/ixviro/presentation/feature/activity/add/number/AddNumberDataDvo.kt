/*
 * Holds a list of selectable numeric entries, each with an icon and optional text resolved through
 * a Context.
 */
package com.ixviro.presentation.feature.activity.add.number

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AddNumberDataDvo(
    val items: List<Item>,
    val defaultItem: Item = items.last(),
) {

    data class Item(
        val value: Int,
        @DrawableRes val iconRes: Int,
        @StringRes val textRes: Int? = null,
    ) {
        fun getText(context: Context): CharSequence? = textRes?.let(context::getString)
    }
}
