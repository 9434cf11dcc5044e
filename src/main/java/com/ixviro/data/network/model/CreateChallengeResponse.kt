/*
 * Gson-mapped reply to challenge creation, holding the new competition id or null.
 */
package com.ixviro.data.network.model

import com.google.gson.annotations.SerializedName

class CreateChallengeResponse(@SerializedName("competition_id") val competitionId: Long? = null)
