/*
 * The one challenge relation that can be included, written as "map" by both Gson and toString.
 */
package com.ixviro.data.network.model.v3.filter

import com.google.gson.annotations.SerializedName

enum class ChallengeIncludeRelation {

    @SerializedName("map")
    MAP;


    override fun toString(): String {
        return when (this) {
            MAP -> "map"
        }
    }

}
