/*
 * Adapter row for an activity overview: an image of any type, a name as a resource id or text, and
 * a value.
 */
package com.ixviro.presentation.feature.activity

import androidx.annotation.StringRes
import com.ixviro.presentation.base.IAdapterItem

class ActivityOverviewDvo constructor(
    val image: Any,
    @StringRes
    val nameRes: Int?,
    val name: String = "",
    val value: String,
) : IAdapterItem
