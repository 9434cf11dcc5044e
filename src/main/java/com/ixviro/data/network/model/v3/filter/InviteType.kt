/*
 * Invite kinds, each written as one lowercase word by Gson and by toString.
 */
package com.ixviro.data.network.model.v3.filter

import com.google.gson.annotations.SerializedName

enum class InviteType {

    @SerializedName("groups")
    GROUPS,

    @SerializedName("competitions")
    COMPETITIONS,

    @SerializedName("spouses")
    SPOUSES,

    @SerializedName("friends")
    FRIENDS;


    /**
     * The when is exhaustive and has no else, so a new entry won't compile until its string is
     * added here.
     */
    override fun toString(): String {
        return when (this) {
            GROUPS -> "groups"
            COMPETITIONS -> "competitions"
            SPOUSES -> "spouses"
            FRIENDS -> "friends"
        }
    }

}
