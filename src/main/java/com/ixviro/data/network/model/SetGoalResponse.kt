/*
 * Gson-mapped goal-setting reply with result and goal text, both nullable.
 */
package com.ixviro.data.network.model

import com.google.gson.annotations.SerializedName

class SetGoalResponse(
    @SerializedName("result") val result: String? = null,
    @SerializedName("goal") val goal: String? = null
)
