/*
 * Holds one map row's display data, and isSelected decides whether that row shows its check mark.
 */
package com.ixviro.presentation.feature.challenges.create.selectMap

import com.ixviro.presentation.base.IAdapterItem

data class SelectMapDvo(
    val id: String,
    val name: String,
    val description: String,
    val image: String,
    val isSelected: Boolean
) : IAdapterItem
