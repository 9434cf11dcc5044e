/*
 * Holds a list of group items, a group type, a search-in-progress flag and team creation info, all
 * private.
 */
package com.ixviro.presentation.feature.groups

import com.ixviro.domain.model.response.CreateTeamInfo

class Groups(
    private var groupsItem: List<GroupsItem>,
    private var groupsViewModel: GroupType,
    private var searchInProgress: Boolean,
    private val createInfo: CreateTeamInfo
)
