/*
 * The one invite relation that can be included, "challenge", written with the same lowercase text
 * by Gson and by toString.
 */
package com.ixviro.data.network.model.v3.filter

import com.google.gson.annotations.SerializedName

enum class InviteIncludeRelation {

    @SerializedName("challenge")
    CHALLENGE;


    override fun toString(): String {
        return when (this) {
            CHALLENGE -> "challenge"
        }
    }

}
