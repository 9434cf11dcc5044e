/*
 * Builds the list of friends who can be invited to a challenge, tracks which of them the user has
 * toggled for invitation, and sends those invites when the user taps Done. A load fetches the
 * challenge's current invitees and the friend list, maps each friend through the mapper together
 * with the toggled IDs, sorts the rows by name and publishes them to list. A search narrows the
 * results to people already in the last loaded friend list. inviteClickedIds is handed to every
 * mapping pass, so toggles are not lost when the list is reloaded or searched.
 */
package com.ixviro.presentation.feature.challenges.create.invite

import com.ixviro.R
import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.domain.model.response.FindFriend
import com.ixviro.domain.repository.FriendsRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.challenges.ChallengesDvoMapper
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.await

class InviteFriendsViewModel(
    private val launcher: InviteFriendsLauncher,
    private val friendsRepository: FriendsRepository,
    private val challengesDvoMapper: ChallengesDvoMapper,
    private val schedulers: Schedulers,
    private val competitionsInteractor: CompetitionsInteractor
) : BaseViewModel() {

    /**
     * Holds the full friend rows from the last getFriends run and is used as the filter for
     * search. While it is null, before the first load, a search keeps no results.
     */
    private var lastFriends: List<InviteFriendsDvo>? = null
    /**
     * Holds the IDs the user has toggled on, in the order they were clicked.
     */
    private val inviteClickedIds = mutableListOf<Long>()

    /**
     * Null until the first load, so the screen can tell "not loaded yet" from an empty list even
     * when the load (on the IO dispatcher) ends before the screen starts collecting.
     */
    val list = MutableStateFlow<List<InviteFriendsDvo>?>(null)


    init {
        getFriends()
    }

    private fun getFriends() {
        doWork(
            withProgress = true
        ) {

            val returnList = mutableListOf<InviteFriendsDvo>()

            val invitedFriends =
                competitionsInteractor.challengeInvitees(launcher.challengeId)

            val friends = friendsRepository
                .getFriends()
                .await()

            friends.forEach {
                val dvo = challengesDvoMapper.toInviteFriendDvo(
                    friend = it,
                    invitesList = invitedFriends,
                    clickedInvites = inviteClickedIds
                )
                returnList.add(dvo)
            }

            // Sorts by plain String comparison, which is case-sensitive, so "bob" comes after
            // "Zed".
            returnList.sortBy { it.name }

            lastFriends = returnList

            list.value = returnList
        }
    }

    fun onInviteClicked(dvo: InviteFriendsDvo) {

        // Only Invite-type rows can be toggled, and taps on any other type are ignored.
        if (dvo.type != InviteFriendsDvo.Type.Invite){
            return
        }

        // The isInvited flag on the tapped row decides the direction. For example, id 7 shown as
        // not invited is added, so the row is then redrawn as invited.
        if (dvo.isInvited) {
            inviteClickedIds.remove(dvo.id)
        } else {
            inviteClickedIds.add(dvo.id)
        }

        list.update { list ->

            val updatedList = list?.map {
                if (it.id == dvo.id) {
                    // Copies the tapped dvo rather than the element already in the list, and sets
                    // isInvited from the ID list.
                    dvo.copy(isInvited = inviteClickedIds.contains(dvo.id))
                } else {
                    it
                }
            }

            updatedList
        }

    }

    fun onSearchTextEntered(text: String) {
        // A blank query brings back the full list by reloading it from the repository.
        if (text.isBlank()) {
            getFriends()
        } else {
            doWork(
                withProgress = true,
                onError = {
                    if (it.message?.contains("no_results", ignoreCase = true) == true) {
                        list.value = emptyList()
                    } else {
                        onError(it)
                    }
                }
            ) {

                val invitedFriends =
                    competitionsInteractor.challengeInvitees(launcher.challengeId)

                val findFriends = friendsRepository
                    .findFriends(text)
                    .await()

                val findFriendsList = mutableListOf<FindFriend>()

                // Only keep search results that are already among the user's friends
                findFriends.forEach {
                    // Drops any search hit whose id is not in lastFriends.
                    if (lastFriends?.any { e -> e.id == it.id } == true) {
                        findFriendsList.add(it)
                    }
                }

                val returnList = mutableListOf<InviteFriendsDvo>()

                findFriendsList.forEach {
                    val dvo = challengesDvoMapper.toInviteFriendDvo(
                        friend = it,
                        invitesList = invitedFriends,
                        clickedInvites = inviteClickedIds
                    )
                    returnList.add(dvo)
                }

                returnList.sortBy { it.name }

                // lastFriends is left unchanged here, so each search is filtered against the full
                // friend list.
                list.value = returnList
            }
        }
    }

    fun onCloseClicked() {
        navigate(
            NavigationCommand.NewRoot(
                Screen(
                    id = R.id.action_global_to_mainFragment,
                    launcher = MainLauncher(
                        MainTab.Challenges
                    )
                ),
                globalController = true
            )
        )
    }

    fun onDoneClicked() {
        // With nothing toggled, no work runs and the screen stays open.
        if (inviteClickedIds.isEmpty()) {
            return
        }

        doWork(true) {

            // Sends one invite per toggled ID, then leaves through the same navigation as the
            // Close button.
            inviteClickedIds.forEach {
                competitionsInteractor.inviteUserToCompetition(launcher.challengeId, it)
            }

            onCloseClicked()
        }
    }
}
