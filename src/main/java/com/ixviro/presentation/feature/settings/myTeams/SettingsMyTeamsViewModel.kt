/*
 * Loads the current user's teams and create-team limits into LiveData for the teams screen. It
 * also creates teams. updateData starts two independent doWork jobs, one for the team list and one
 * for the user's createTeamInfo, so either can fail without affecting the other. createTeam
 * creates the team, then reloads with the new id so that openTeam fires for it.
 */
package com.ixviro.presentation.feature.settings.myTeams

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.CreateTeamInfo
import com.ixviro.domain.repository.TeamsRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.dialog.team.CreateTeamViewModel
import com.ixviro.presentation.feature.groups.GroupsItem
import com.ixviro.presentation.feature.groups.toGroupsItem
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import org.koin.core.component.inject

class SettingsMyTeamsViewModel(
    private val schedulers: Schedulers,
    private val teamsRepository: TeamsRepository
) : BaseViewModel(), CreateTeamViewModel {

    val teams = MutableLiveData<List<GroupsItem.Team>>()
    val createTeamInfo = MutableLiveData<CreateTeamInfo>()
    val openTeam = SingleLiveEvent<Pair<Long, Boolean>>()
    val error = SingleLiveEvent<String>()

    /**
     * Resolved lazily through Koin instead of the constructor, so it is first fetched when init
     * calls updateData.
     */
    private val userProfileRepository by inject<UserProfileRepository>()

    init {
        updateData()
    }

    /**
     * Example: createTeam gets back id 42, the reloaded list contains team 42, and openTeam posts
     * (42, withDiscussion); if 42 is absent, no navigation happens.
     */
    fun updateData(teamIdForOpen: Long? = null) {
        // A failed load posts an empty list, so the screen shows its empty state.
        doWork(onError = {
            teams.postValue(emptyList())
        }) {
            val list = teamsRepository.getMyTeams().map { team -> team.toGroupsItem() }
            teams.postValue(list)
            if (teamIdForOpen != null) {
                list.find { t -> t.id == teamIdForOpen }?.let { team ->
                    openTeam.postValue(team.id to team.withDiscussion)
                }
            }
        }
        // Errors are ignored here, so createTeamInfo keeps its previous value.
        doWork(onError = {}) {
            createTeamInfo.postValue(userProfileRepository.getUser().createTeamInfo)
        }
    }

    override fun createTeam(name: String) {
        // Only a failure to create is reported through error; failures while reloading afterwards
        // are handled inside updateData.
        doWork(onError = { error.postValue(it.message) }) {
            updateData(teamsRepository.createTeam(name))
        }
    }
}
