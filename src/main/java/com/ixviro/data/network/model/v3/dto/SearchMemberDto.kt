/*
 * Holds one member record from a search response, which Gson fills from the JSON keys named in
 * each @SerializedName. Every property is nullable and defaults to null, so a key missing from the
 * payload leaves its property null rather than failing.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor.
 * Flag-like values such as hasChangedUsername and dismissedRequiredModal, and both dates, arrive
 * as Int with no conversion here.
 */
data class SearchMemberDto(
	@SerializedName("lastName") val lastName : String? = null,
	@SerializedName("hraUserId") val hraUserId : String? = null,
	@SerializedName("deviceApi") val deviceApi : String? = null,
	@SerializedName("registeredDate") val registeredDate : Int? = null,
	@SerializedName("emailConfirmed") val emailConfirmed : Boolean? = null,
	@SerializedName("timezone") val timezone : String? = null,
	@SerializedName("showWelcomeFlow") val showWelcomeFlow : Boolean? = null,
	@SerializedName("avatar") val avatar : String? = null,
	@SerializedName("lastVisitDate") val lastVisitDate : Int? = null,
	@SerializedName("dismissedRequiredModal") val dismissedRequiredModal : Int? = null,
	@SerializedName("terryberryUserId") val terryberryUserId : String? = null,
	@SerializedName("organizationId") val organizationId : Int? = null,
	@SerializedName("firstName") val firstName : String? = null,
	@SerializedName("showGetStartedGuide") val showGetStartedGuide : Boolean? = null,
	@SerializedName("hasChangedUsername") val hasChangedUsername : Int? = null,
	@SerializedName("name") val name : String? = null,
	@SerializedName("location") val location : String? = null,
	@SerializedName("id") val id : Long? = null,
	@SerializedName("companyAffiliation") val companyAffiliation : String? = null,
	@SerializedName("username") val username : String? = null
)
