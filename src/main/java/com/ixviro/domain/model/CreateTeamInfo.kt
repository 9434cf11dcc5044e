/*
 * Serializable result telling whether a team can be created, and its maximum size.
 */
package com.ixviro.domain.model

import java.io.Serializable

data class CreateTeamInfo(
	val canCreateTeam: Boolean,
	val maxTeamSize: Int
): Serializable
