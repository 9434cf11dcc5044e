/*
 * Gson maps the JSON string "active" to ACTIVE, the only value.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

enum class CompetitionStatus {
    @SerializedName("active")
    ACTIVE
}
