/*
 * Holds the challenges screen state for three tabs: the user's competitions, open competitions to
 * join, and invites. updateData fetches all three lists in parallel and posts them into the
 * MutableLiveData holders. Each holder is mapped to adapter items, and items combines the selected
 * tab with the mapped lists into one pair for the list. Join, accept and decline call the
 * repository, drop the affected entry locally, then call updateData to refetch. SingleLiveEvent
 * fields carry one-shot navigation, join confirmation and error messages.
 */
package com.ixviro.presentation.feature.challenges

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.domain.model.competition.Competition
import com.ixviro.domain.model.competition.CompetitionInvite
import com.ixviro.domain.repository.CompetitionsRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.base.IAdapterItem
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.setSafeValue
import com.ixviro.presentation.utils.lifecycle.FourthMediatorLiveData
import com.ixviro.presentation.utils.lifecycle.SingleLiveEvent
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.map

class ChallengesViewModel(
    private val schedulers: Schedulers,
    internal val competitionsRepository: CompetitionsRepository,
    private val analytic: Analytic,
    private val challengesDvoMapper: ChallengesDvoMapper,
    private val userProfileRepository: UserProfileRepository,
    private val competitionsInteractor: CompetitionsInteractor) : BaseViewModel() {

    enum class CompetitionType {
        MY, JOIN, INVITE
    }

    private val selectedType = MutableLiveData(CompetitionType.MY)
    internal val myCompetitions = MutableLiveData<List<Competition>?>(null)
    /**
     * Running competitions come first, because false sorts before true for isEnded. Each group is
     * then ordered by end date, with id breaking ties, so an ended competition always follows
     * every running one. A null list stays null.
     */
    private val competitionItems = myCompetitions.map { competitions ->
        competitions?.sortedWith(compareBy({ it.isEnded() }, { it.endDate }, { it.id }))?.map { competition ->
            competition.toChallengeItem(false)
        }
    }

    internal val joinCompetitions = MutableLiveData<List<Competition>?>(null)
    private val joinItems = joinCompetitions.map { competitions ->
        competitions?.map { competition ->
            competition.toChallengeItem(true)
        }
    }
    /**
     * Gives 0 while joinCompetitions is still null before the first load.
     */
    val joinItemsCount: LiveData<Int> = joinItems.map { it?.size ?: 0 }
    internal val invitedCompetitions = MutableLiveData<List<CompetitionInvite>?>(null)
    private val inviteItems = invitedCompetitions.map {
        // Invites with isReceivedByMe false sort before received ones, and each group is ordered
        // by invitedAt ascending.
        it?.sortedWith(compareBy(CompetitionInvite::isReceivedByMe, CompetitionInvite::invitedAt))?.map { invite ->
            challengesDvoMapper.toInviteDvo(invite)
        }
    }
    /**
     * Counted from the interactor's flow, not from invitedCompetitions, so this badge does not
     * depend on updateData having run.
     */
    val inviteItemsCount: LiveData<Int> = competitionsInteractor.observeCompetitionsInvites()
        .map { it.size }
        .asLiveData()

    // Items of the currently selected tab together with that tab
    val items = FourthMediatorLiveData<Pair<List<IAdapterItem>, CompetitionType>, CompetitionType, List<ChallengeItem>?, List<ChallengeItem>?, List<InviteDvo>?>(
        selectedType, competitionItems, joinItems, inviteItems
    ) { type, competitions, joins, invites ->
        val list: List<IAdapterItem> = when (type) {
            CompetitionType.MY -> competitions.orEmpty()
            CompetitionType.JOIN -> joins.orEmpty()
            CompetitionType.INVITE -> invites.orEmpty()
            else -> emptyList()
        }
        // The mediator callback receives nullable values, so a null tab shows an empty list and is
        // reported as MY.
        Pair(list, type ?: CompetitionType.MY)
    }

    val openCompetition = SingleLiveEvent<Long>()
    val competitionJoined = SingleLiveEvent<String>()
    val error = SingleLiveEvent<String>()

    init {
        // Only logs the MY tab event. No data is loaded here, and the lists stay null until
        // updateData runs.
        selectType(CompetitionType.MY)
    }

    fun selectType(type: CompetitionType) {
        // Re-evaluates items for the new tab. The analytics event is logged on every call, even
        // when the tab does not change.
        selectedType.value = type
        when (type) {
            CompetitionType.MY -> analytic.logEvent("OPEN_CHALLENGES")
            CompetitionType.JOIN -> analytic.logEvent("OPEN_CHALLENGES_JOIN")
            CompetitionType.INVITE -> analytic.logEvent("OPEN_CHALLENGES_INVITES")
        }
    }

    fun updateData(openCompetitionIdAfterUpdate: Long? = null) {
        doWork(
            withProgress = true,
            block = {
                coroutineScope {
                    val my = async { competitionsRepository.getMyCompetitions() }
                    val join = async { competitionsRepository.getOpenCompetitions() }
                    val invites = async { competitionsRepository.getCompetitionsInvites() }
                    // All three requests run at once. If one fails, coroutineScope cancels the
                    // others, and lists awaited earlier may already be posted before onError
                    // empties them all.
                    myCompetitions.postValue(my.await())
                    joinCompetitions.postValue(join.await())
                    invitedCompetitions.postValue(invites.await())
                    // Set only when a caller passes an id, as acceptInvite does, and posted after
                    // the three lists.
                    openCompetitionIdAfterUpdate?.let { openCompetition.postValue(it) }
                }
            },
            onError = {
                myCompetitions.setSafeValue(emptyList())
                joinCompetitions.setSafeValue(emptyList())
                invitedCompetitions.setSafeValue(emptyList())
                onError(it)
            }
        )
    }

    /**
     * The joined competition is removed locally before the refresh so it leaves the JOIN tab at
     * once. No onError is passed here, unlike the invite actions.
     */
    fun joinCompetition(competitionId: Long, competitionName: String) {
        // Logged before the request, so the event is recorded even when the join fails.
        analytic.logEvent("ACTION_JOIN_CHALLENGE")
        doWork(withProgress = true,
            block = {
                competitionsRepository.joinCompetitionOpen(competitionId)
                joinCompetitions.postValue(joinCompetitions.value?.filterNot { it.id == competitionId })
                competitionJoined.postValue(competitionName)
                updateData()
            }
        )
    }

    fun acceptInvite(inviteId: Long, competitionId: Long) {
        analytic.logEvent("ACTION_ACCEPT_INVITE")
        doWork(withProgress = true,
            block = {
                competitionsRepository.acceptCompetitionInvite(competitionId)
                invitedCompetitions.postValue(invitedCompetitions.value?.filterNot { it.inviteId == inviteId })
                updateData(competitionId)
            },
            onError = {
                error.postValue(it.message)
            }
        )
    }

    fun declineInvite(inviteId: Long) {
        analytic.logEvent("ACTION_DECLINE_INVITE")
        doWork(withProgress = true,
            block = {
                competitionsRepository.declineCompetitionInvite(inviteId)
                invitedCompetitions.postValue(invitedCompetitions.value?.filterNot { it.inviteId == inviteId })
                updateData()
            },
            onError = {
                error.postValue(it.message)
            }
        )
    }
}
