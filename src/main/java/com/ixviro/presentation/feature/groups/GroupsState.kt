/*
 * Holds the groups screen's selected tab and trimmed search text, with value equality over those
 * two fields, so states built from identical inputs compare equal.
 */
package com.ixviro.presentation.feature.groups

class GroupsState(
    val selectedGroupType: GroupType = GroupType.Friends,
    searchFieldValue: String = ""
) {

    // The search query is kept without surrounding whitespace
    val searchRegex: String = searchFieldValue.trim()

    /**
     * Whitespace-only input such as "  " trims to empty, so it does not count as searching.
     */
    val isSearching: Boolean
        get() = searchRegex.isNotEmpty()

    /**
     * Passes the already trimmed text back in, so trimming again changes nothing and the untrimmed
     * input is not kept.
     */
    fun copy(
        selectedGroupType: GroupType = this.selectedGroupType,
        searchFieldValue: String = this.searchRegex
    ) = GroupsState(selectedGroupType, searchFieldValue)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GroupsState

        if (selectedGroupType != other.selectedGroupType) return false
        if (searchRegex != other.searchRegex) return false

        return true
    }

    override fun hashCode(): Int {
        return selectedGroupType.hashCode() * 31 + searchRegex.hashCode()
    }

    override fun toString(): String {
        return "GroupsState(selectedGroupType=$selectedGroupType, searchRegex='$searchRegex')"
    }
}
