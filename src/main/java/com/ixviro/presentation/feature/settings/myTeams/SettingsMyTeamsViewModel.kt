package com.ixviro.presentation.feature.settings.myTeams

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.response.CreateTeamInfo
import com.ixviro.domain.repository.TeamsRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.dialog.team.CreateTeamViewModel
import com.ixviro.presentation.feature.groups.GroupsItem
import com.ixviro.presentation.feature.groups.toGroupsItem
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent

class SettingsMyTeamsViewModel(
    private val schedulers: Schedulers,
    private val teamsRepository: TeamsRepository
) : BaseViewModel(), CreateTeamViewModel {

    val teams = MutableLiveData<List<GroupsItem.Team>>()
    val createTeamInfo = MutableLiveData<CreateTeamInfo>()
    val openTeam = SingleLiveEvent<Pair<Long, Boolean>>()
    val error = SingleLiveEvent<String>()

    /**
     * Loads on creation, so the first observer already receives data.
     */
    init {
        updateData()
    }

    /**
     * When teamIdForOpen is given, that team opens once the refreshed list contains it; if the id
     * is absent, only the list updates. Teams and create info load independently.
     */
    fun updateData(teamIdForOpen: Long? = null) {
        addToComposite(
            teamsRepository.getTeams()
                .map { it.map { team -> team.toGroupsItem() } }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({
                    teams.value = it
                    if (teamIdForOpen != null) {
                        it.find { t -> t.id == teamIdForOpen }?.let { team ->
                            openTeam.value = team.id to team.withDiscussion
                        }
                    }
                }, {
                    // A failed load replaces any earlier list with an empty one.
                    teams.value = emptyList()
                })
        )
        // Errors are ignored, so createTeamInfo keeps its last value.
        addToComposite(teamsRepository.getCreateTeamInfo()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe({ createTeamInfo.value = it }, {})
        )
    }

    /**
     * On success the new team's id goes to updateData, which refreshes the list and then opens
     * that team.
     */
    override fun createTeam(name: String) {
        addToComposite(
            teamsRepository.createTeam(name)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe(
                    { updateData(it) },
                    { error.value = it.message }
                )
        )
    }
}
