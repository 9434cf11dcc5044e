package com.ixviro.data.network.model.companion.param

import com.google.gson.annotations.SerializedName

enum class WorkshopsSort {

    /**
     * Sort by start date ascending
     */
    @SerializedName("startDateAsc")
    START_DATE_ASC,

    /**
     * Sort by start date descending
     */
    @SerializedName("startDateDesc")
    START_DATE_DESC;

    override fun toString(): String {
        return when(this) {
            START_DATE_ASC -> "startDateAsc"
            START_DATE_DESC -> "startDateDesc"
        }
    }

}
