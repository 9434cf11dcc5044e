/*
 * Drives a screen that shows either friends or teams as paged lists, each in a plain or a search
 * mode chosen from the current state. Changes to groupsState and pulses of updateDataTrigger are
 * combined, debounced and switched with flatMapLatest to one of four Pager flows. Each pager
 * factory records the source it creates in lastPagingSource, so invalidate and the friend add and
 * remove callbacks can reload the visible list. The UI reports refresh load states through
 * onLoadStateChanged, and these drive the progress indicator. User loading, team creation and the
 * createTeamInfo lookup run through doWork and report failures through error.
 */
package com.ixviro.presentation.feature.groups

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import com.ixviro.R
import com.ixviro.data.pagination.DefaultPagingSource
import com.ixviro.data.pagination.GetAllPagingSource
import com.ixviro.data.pagination.TeamsPagingSource
import com.ixviro.domain.model.CreateTeamInfo
import com.ixviro.domain.model.PaginationInput
import com.ixviro.domain.model.User
import com.ixviro.domain.repository.MemberRepository
import com.ixviro.domain.repository.TeamsRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.feature.dialog.team.CreateTeamViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import timber.log.Timber

class GroupsViewModel(
    private val memberRepository: MemberRepository,
    private val teamsRepository: TeamsRepository,
    private val userProfileRepository: UserProfileRepository,
    private val context: Context
) : FriendOptionsViewModel(memberRepository), CreateTeamViewModel {

    val user = MutableLiveData<User>()
    /**
     * Replay of one with DROP_OLDEST lets tryEmit always succeed without a subscriber, so the
     * emission here is replayed and combine receives its first value without waiting for a
     * refresh.
     */
    private val updateDataTrigger = MutableSharedFlow<Unit>(1, 0, BufferOverflow.DROP_OLDEST).apply { tryEmit(Unit) }

    /**
     * Holds whichever source a pager factory built most recently, whatever the list type, so
     * invalidation always targets the list on screen.
     */
    private var lastPagingSource: PagingSource<*, *>? = null

    val groupsState = MutableStateFlow(GroupsState())
    var createTeamInfo: CreateTeamInfo? = null
    /**
     * tryEmit never suspends here, and only the newest state is kept for late collectors.
     */
    val refreshLoadState = MutableSharedFlow<LoadState>(1, 0, BufferOverflow.DROP_OLDEST)

    val groupItems: Flow<PagingData<GroupsItem>>


    init {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_FRIENDS")
        updateData()

        doWork(onError = { error.postValue(it.message) }) {
            user.postValue(userProfileRepository.getUser())
        }

        groupItems = initGroupItemsFlow()
        collectRefreshLoadState()
    }

    private fun collectRefreshLoadState() {
        doWorkInMainThread {
            refreshLoadState.collect { loadState ->
                if (loadState is LoadState.Loading) showProgress()
                else hideProgress()
            }
        }
    }

    /**
     * The 300 ms debounce collapses quick typing, so three characters typed within 300 ms start
     * one pager. flatMapLatest cancels the previous pager's flow. cachedIn shares the paged data
     * within viewModelScope.
     */
    private fun initGroupItemsFlow(): Flow<PagingData<GroupsItem>> {
        return groupsState
            .combine(updateDataTrigger) { state, _ -> state }
            .debounce(300)
            .flatMapLatest { state ->
                when (state.selectedGroupType) {
                    GroupType.Friends -> {
                        if (state.isSearching)
                            searchFriendsFlow(state.searchRegex)
                        else getMyFriendsFlow()
                    }
                    GroupType.Teams -> {
                        if (state.isSearching)
                            searchTeamsFlow(state.searchRegex)
                        else getTeamsFlow()
                    }
                }
            }
            .catch { onError(it) }
            .cachedIn(viewModelScope)
    }

    private fun searchFriendsFlow(searchRegex: String): Flow<PagingData<GroupsItem>> {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("ACTION_SEARCH_FRIEND")
        return Pager(PagingConfig(PAGE_SIZE)) {
            DefaultPagingSource(FRIENDS_PAGE_SIZE) { nextPageKey ->
                memberRepository.searchMembers(nextPageKey, searchRegex)
            }.also { lastPagingSource = it }
        }.flow.map { pagingData ->
            pagingData.map { it.toGroupsItem() }
        }
    }

    private fun getMyFriendsFlow(): Flow<PagingData<GroupsItem>> {
        // The whole friends list comes from one getMyFriends call, so no page keys are used.
        return Pager(PagingConfig(pageSize = 0)) {
            GetAllPagingSource { getMyFriends() }
                .also { lastPagingSource = it }
        }.flow
    }

    private fun searchTeamsFlow(searchRegex: String): Flow<PagingData<GroupsItem>> {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("ACTION_SEARCH_TEAM")
        return Pager(PagingConfig(TEAMS_PAGE_SIZE)) {
            DefaultPagingSource(TEAMS_PAGE_SIZE) { nextPageKey ->
                teamsRepository.findTeams(nextPageKey, searchRegex)
            }.also { lastPagingSource = it }
        }.flow.map { pagingData ->
            pagingData.map { it.toGroupsItem() }
        }
    }

    private fun getTeamsFlow(): Flow<PagingData<GroupsItem>> {
        return Pager(PagingConfig(TEAMS_PAGE_SIZE)) {
            TeamsPagingSource(teamsRepository, context, TEAMS_PAGE_SIZE)
                .also { lastPagingSource = it }
        }.flow
    }

    // Friends sorted by name, followed by a titled section of pending friend requests
    private suspend fun getMyFriends(): List<GroupsItem> = try {
        // If either request fails, coroutineScope cancels the other request and rethrows, and the
        // catch below handles it.
        coroutineScope {
            val friendsDeferred = async { memberRepository.getFriends() }
            val friendRequestsDeferred = async { memberRepository.getFriendRequests() }

            val friend = friendsDeferred.await()
            val friendRequests = friendRequestsDeferred.await()

            val friendSequence = friend.asSequence().sortedBy { it.fullName }.map {
                it.toGroupsItem(false)
            }

            // Two friends and one request give four items: both friends, the title, then the
            // request. With no requests, no title is added.
            sequence {
                yieldAll(friendSequence)
                if (friendRequests.isNotEmpty()) {
                    yield(GroupsItem.Title(context.getString(R.string.friend_requests)))
                    yieldAll(friendRequests.asSequence().sortedBy { it.fullName }.map {
                        it.toGroupsItem(true)
                    })
                }
            }.toList()
        }
    } catch (ex: Exception) {
        // Cancellation is rethrown so a cancelled load stops instead of being logged and turned
        // into an empty list.
        if (ex is CancellationException) throw ex
        else {
            Timber.e(ex)
            // A null result becomes an empty list through orEmpty, so a failed load shows no items
            // rather than an error message.
            null
        }
    }.orEmpty()

    fun selectGroup(groupType: GroupType) {
        // Clearing the search text means a new tab always opens in its plain mode.
        groupsState.update { it.copy(selectedGroupType = groupType, searchFieldValue = "") }
        when (groupType) {
            GroupType.Friends -> {
                GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_FRIENDS")
            }
            GroupType.Teams -> {
                GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_TEAMS")
            }
        }
    }

    /**
     * Only the state changes here. The debounce in the flow limits how often a new search pager is
     * built.
     */
    fun findByRegex(regex: String) {
        groupsState.update { it.copy(searchFieldValue = regex) }
    }

    /**
     * Re-emitting the trigger makes combine emit the same state again, so flatMapLatest builds a
     * fresh pager after the repository cache is cleared.
     */
    private fun updateData() {
        memberRepository.invalidate()
        updateDataTrigger.tryEmit(Unit)
        // createTeamInfo is refreshed in the background and can still be null or stale while this
        // runs.
        doWork {
            createTeamInfo = userProfileRepository.getUser().createTeamInfo
        }
    }

    /**
     * Unlike updateData, this keeps the current pager. The pager then asks its factory for a new
     * source, which replaces lastPagingSource.
     */
    fun invalidate() {
        memberRepository.invalidate()
        invalidatePagingSource()
    }

    private fun invalidatePagingSource() {
        // Before any pager has created a source, this does nothing.
        lastPagingSource?.invalidate()
    }

    override fun updateDataAfterAddingFriend() {
        invalidatePagingSource()
    }

    override fun updateDataAfterRemovingFriend() {
        invalidatePagingSource()
    }

    /**
     * A 422 response is shown as a name-taken message, and any other failure shows its own
     * message.
     */
    override fun createTeam(name: String) {
        doWork(
            onError = {
                GlobalContext.getOrNull()?.get<Analytic>()
                    ?.logEvent("ACTION_CREATE_TEAM", hashMapOf("is_created" to "false"))
                error.postValue(
                    if (it is HttpException && it.code() == 422) {
                        context.getString(R.string.create_team_name_already_taken)
                    } else it.message
                )
            }
        ) {
            teamsRepository.createTeam(name)
            // The success event is logged only after createTeam returns without throwing.
            GlobalContext.getOrNull()?.get<Analytic>()
                ?.logEvent("ACTION_CREATE_TEAM", hashMapOf("is_created" to "true"))
            // Reloads the list so the new team can appear.
            invalidate()
        }
    }

    fun onRefresh() {
        updateData()
    }

    fun onLoadStateChanged(states: CombinedLoadStates) {
        // Only the refresh state is forwarded, so appending pages does not show the progress
        // indicator.
        refreshLoadState.tryEmit(states.refresh)
    }

    companion object {
        private const val PAGE_SIZE = 50
        private const val FRIENDS_PAGE_SIZE = 50
        private const val TEAMS_PAGE_SIZE = 50
    }
}
