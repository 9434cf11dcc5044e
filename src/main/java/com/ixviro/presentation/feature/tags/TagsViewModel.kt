/*
 * Filters the launcher's tags into a state flow for the chips and holds the selected tag.
 */
package com.ixviro.presentation.feature.tags

import com.ixviro.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class TagsViewModel(
    private val launcher: TagsLauncher
) : BaseViewModel() {

    val tags: MutableStateFlow<List<String>> = MutableStateFlow(launcher.tags)

    var selectedTag: String? = launcher.selectedTag


    fun onTextChanged(text: String) {
        // Filtering always starts from the full original list and ignores case, so empty text
        // keeps every tag.
        tags.value = launcher.tags.filter { it.contains(text, ignoreCase = true) }
    }
}
