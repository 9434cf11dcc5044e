/*
 * Sets who competes against whom, and Gson maps the JSON strings onto the two values.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

enum class CompetitionBetween {
    @SerializedName("individuals")
    INDIVIDUALS,
    @SerializedName("teams")
    TEAMS
}
