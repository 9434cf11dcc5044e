/*
 * The parent fragment of the team dialog implements this to report a blank team name.
 */
package com.ixviro.presentation.feature.dialog.team

interface CreateTeamFragment {
    fun showInvalidNameOfCreatingTeam(maxTeamSize: Int)
}
