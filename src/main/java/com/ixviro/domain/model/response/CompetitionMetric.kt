/*
 * Sets the unit a competition is measured in, and Gson maps the JSON string onto the single value.
 */
package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName

enum class CompetitionMetric {
    @SerializedName("steps")
    STEPS
}
