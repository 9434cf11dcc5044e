/*
 * Loads the user's teams and the create-team info from TeamsRepository and publishes them through
 * LiveData for the settings screen. Each request runs on the io scheduler, delivers on the ui
 * scheduler and is registered with the base class's composite. Construction triggers the first
 * load. Creating a team reloads both streams with the emitted id, so that once the refreshed list
 * holds that team, a one-shot openTeam event carries its id and discussion flag.
 */
package com.ixviro.presentation.feature.settings

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.response.CreateTeamInfo
import com.ixviro.domain.repository.TeamsRepository
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.dialog.team.CreateTeamViewModel
import com.ixviro.presentation.feature.groups.GroupsItem
import com.ixviro.presentation.feature.groups.toGroupsItem
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import com.ixviro.presentation.utils.rx.schedulers.Schedulers

class SettingsMyTeamsViewModel(
    private val schedulers: Schedulers,
    private val teamsRepository: TeamsRepository,
) : BaseViewModel(), CreateTeamViewModel {

    val teams = MutableLiveData<List<GroupsItem.Team>>()
    val createTeamInfo = MutableLiveData<CreateTeamInfo>()
    /**
     * Pair of team id and its withDiscussion flag, sent as a single event so an observer handles
     * each open once.
     */
    val openTeam = SingleLiveEvent<Pair<Long, Boolean>>()

    val error = SingleLiveEvent<String>()


    init {
        updateData()
    }

    /**
     * A null teamIdForOpen only refreshes the data. Each call adds two new subscriptions without
     * cancelling earlier ones.
     */
    fun updateData(teamIdForOpen: Long? = null) {
        addToComposite(
            teamsRepository.getTeams()
                .map { teams ->
                    teams.map {
                        it.toGroupsItem()
                    }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ myTeams ->
                    teams.value = myTeams

                    // If the id is absent from the refreshed list, for example 7 when only teams 3
                    // and 5 came back, no open event is emitted.
                    teamIdForOpen?.let { openTeamId ->
                        myTeams.find {
                            it.id == openTeamId
                        }
                    }?.let { teamForOpen ->
                        openTeam.value = teamForOpen.id to teamForOpen.withDiscussion
                    }
                }, {
                    // On failure the list is cleared rather than left showing stale teams.
                    teams.value = emptyList()
                })
        )

        addToComposite(
            teamsRepository.getCreateTeamInfo()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // Errors are ignored here, so createTeamInfo keeps whatever value it last
                    // held.
                    createTeamInfo.value = it
                }, {
                    // Do nothing
                })
        )
    }

    override fun createTeam(name: String) {
        addToComposite(
            teamsRepository.createTeam(name)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    // The value emitted by createTeam is used as the id of the team to open after
                    // the reload.
                    updateData(it)
                }, {
                    // A throwable without a message posts null as the error text.
                    error.value = it.message
                })
        )
    }
}
