/*
 * Carries a program's id, URL, logo, name and front page text, plus boolean flags for registration
 * and teams.
 */
package com.ixviro.domain.model

data class ProgramInfo(
	val id : Long,
	val url : String,
	val organizationsOn : Boolean,
	val isNewPlatform : Boolean,
	val teamJoiningOptional : Boolean,
	val memberCanManageTeams : Boolean,
	val teamJoinerOn : Boolean,
	val programLogo : String,
	val name : String,
	val frontPageText : String,
	val allowRegistration : Boolean
)
