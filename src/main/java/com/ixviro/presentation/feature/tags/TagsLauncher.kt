/*
 * Input for the picker: the tags to offer and the preselected tag, or null.
 */
package com.ixviro.presentation.feature.tags

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TagsLauncher(
    val selectedTag: String?,
    val tags: List<String>
) : Parcelable
