/*
 * Store invite kinds, each written as one lowercase word, with "outsiders" beyond groups,
 * competitions, spouses and friends; the text is set in both SerializedName and toString, so edits
 * must keep the two identical.
 */
package com.ixviro.data.network.model.v3.filter

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class StoreInviteType {

    @SerializedName("groups")
    GROUPS,

    @SerializedName("competitions")
    COMPETITIONS,

    @SerializedName("spouses")
    SPOUSES,

    @SerializedName("friends")
    FRIENDS,

    @SerializedName("outsiders")
    OUTSIDERS;


    override fun toString(): String {
        return when (this) {
            GROUPS -> "groups"
            COMPETITIONS -> "competitions"
            SPOUSES -> "spouses"
            FRIENDS -> "friends"
            OUTSIDERS -> "outsiders"
        }
    }

}
