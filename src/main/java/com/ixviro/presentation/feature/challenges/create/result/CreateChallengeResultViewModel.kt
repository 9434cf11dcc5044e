/*
 * Loads the map chosen for a new challenge and, on request, creates the challenge and opens the
 * invite-friends screen. Both steps run inside doWork from BaseViewModel with the flag true. The
 * init block starts the map lookup as soon as the view model is constructed, and onCreateClicked
 * builds the create request from the launcher's values.
 */
package com.ixviro.presentation.feature.challenges.create.result

import androidx.navigation.NavOptions

import com.ixviro.R
import com.ixviro.domain.interactor.CompetitionsInteractor
import com.ixviro.domain.model.Map
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.feature.challenges.create.invite.InviteFriendsLauncher
import com.ixviro.presentation.feature.challenges.create.invite.behavior.CreateChallengeInviteFriendsBehavior
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen

import kotlinx.coroutines.flow.MutableStateFlow

class CreateChallengeResultViewModel(
    private val launcher: CreateChallengeResultLauncher,
    private val competitionsInteractor: CompetitionsInteractor
) : BaseViewModel() {

    /**
     * Stays null until the lookup finishes, and also stays null if getMaps returns no map with the
     * launcher's mapId.
     */
    val map = MutableStateFlow<Map?>(null)

    init {
        doWork(true) {
            // firstOrNull returns the first map whose id equals mapId, so any later map with the
            // same id is ignored.
            map.value = competitionsInteractor.getMaps().firstOrNull { it.id == launcher.mapId }
        }
    }

    fun onCreateClicked() {
        doWork(true) {
            // The launcher's isAllow value is sent as isPrivate, and its steps string is sent as
            // steps_per_player.
            val challengeId = competitionsInteractor.createChallenge(
                startDate = launcher.startDate,
                endDate = launcher.endDate,
                steps_per_player = launcher.steps,
                name = launcher.name,
                description = launcher.description,
                isPrivate = launcher.isAllow,
                mapId = launcher.mapId
            )

            // Navigation runs only after createChallenge returns, so the invite screen always gets
            // the new challenge id. The inclusive popUpTo clears any earlier invite screen.
            navigate(
                command = NavigationCommand.NavigateTo(
                    screen = Screen(
                        id = R.id.inviteFriendsFragment,
                        launcher = InviteFriendsLauncher(
                            challengeId = challengeId,
                            behavior = CreateChallengeInviteFriendsBehavior()
                        ),
                        options = NavOptions.Builder()
                            .setPopUpTo(
                                destinationId = R.id.inviteFriendsFragment,
                                inclusive = true
                            )
                            .build()
                    ),
                    globalController = true
                )
            )
        }
    }
}
