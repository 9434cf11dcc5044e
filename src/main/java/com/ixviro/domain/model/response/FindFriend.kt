/*
 * Maps a user search result from JSON through Gson, then derives two values on each read: a
 * display name from the optional first and last names, and the friend-status text turned into a
 * FriendStatus constant.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import com.ixviro.domain.model.FriendStatus
import java.util.concurrent.CancellationException

data class FindFriend (
    @SerializedName("id") val id: Long,
    @SerializedName("username") val userName: String,
    @SerializedName("firstname") val firstName: String?,
    @SerializedName("lastname") val lastName: String?,
    @SerializedName("avatar") val avatar: String,
    @SerializedName("friends") val isFriend: Boolean,
    @SerializedName("friend_status") val friendStatus: String?
){
    /**
     * A first name alone keeps its trailing space: "Ann" with a null last name gives "Ann ", and
     * two null or empty names give "".
     */
    val fullName: String
        get() {
            val fullName = StringBuilder("")
            if (firstName != null && firstName.isNotEmpty()) {
                fullName.append("$firstName ")
            }
            if (lastName != null && lastName.isNotEmpty()) {
                fullName.append(lastName)
            }

            return fullName.toString()
        }

    val friendStatusType: FriendStatus?
        get() = try {
            FriendStatus.valueOf(friendStatus!!)
        } catch (e: Exception) {
            if (e is CancellationException) {
                throw e
            }
            e.printStackTrace()
            null
        }
}
