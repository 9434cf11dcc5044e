/*
 * Invite filter states whose camelCase text is set twice, once in SerializedName for Gson and once
 * in toString, so both must stay in step whenever an entry changes.
 */
package com.ixviro.data.network.model.v3.filter

import com.google.gson.annotations.SerializedName

enum class MemberInvitesFilter {

    @SerializedName("isActiveAndNotResponded")
    IS_ACTIVE_AND_NOT_RESPONDED,

    @SerializedName("isActiveChallenge")
    IS_ACTIVE_CHALLENGE,

    @SerializedName("notResponded")
    NOT_RESPONDED;


    override fun toString(): String {
        return when (this) {
            IS_ACTIVE_AND_NOT_RESPONDED -> "isActiveAndNotResponded"
            IS_ACTIVE_CHALLENGE -> "isActiveChallenge"
            NOT_RESPONDED -> "notResponded"
        }
    }

}
