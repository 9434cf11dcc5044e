/*
 * Gson maps a friend's JSON profile onto these fields via SerializedName, and two computed
 * properties derive a display name and a typed status on each read.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import com.ixviro.domain.model.FriendStatus
import java.util.concurrent.CancellationException

data class MyFriend (
    @SerializedName("id") val id: Long,
    @SerializedName("username") val userName: String,
    @SerializedName("firstname") val firstName: String?,
    @SerializedName("lastname") val lastName: String?,
    @SerializedName("avatar_url") val avatar: String,
    @SerializedName("avatar_url_med") val avatarMed: String,
    @SerializedName("avatar_url_big") val avatarBig: String,
    @SerializedName("steps_goal") val stepsGoal: Int?,
    @SerializedName("steps_total") val stepsTotal: Int?,
    @SerializedName("steps_avg") val stepsAverage: Int?,
    @SerializedName("activities_total") val activitiesTotal: Int?,
    @SerializedName("profile_txt") val profileText: String?,
    @SerializedName("points") val points: Int?,
    @SerializedName("friend_status") val friendStatus: String?
) {

    val fullName: String
        get() = StringBuilder("").apply {
            // A first name always gets a trailing space, so firstName "Ann" with no last name
            // gives "Ann ".
            if (!firstName.isNullOrEmpty()) append("$firstName ")
            if (!lastName.isNullOrEmpty()) append(lastName)
        }.toString()

    val friendStatusType: FriendStatus?
        get() = try {
            // A null status fails at !! and an unknown name fails in valueOf; both return null,
            // and only cancellation is rethrown.
            FriendStatus.valueOf(friendStatus!!)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            null
        }

}
