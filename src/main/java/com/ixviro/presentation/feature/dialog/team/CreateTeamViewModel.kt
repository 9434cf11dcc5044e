/*
 * The parent view model of the team dialog implements this to create the named team.
 */
package com.ixviro.presentation.feature.dialog.team

interface CreateTeamViewModel {
    fun createTeam(name: String)
}
