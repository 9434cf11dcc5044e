package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import com.ixviro.domain.model.DayStepData
import java.util.Date

data class FriendWithLogs(
    val user: User,
    @SerializedName("step_data") private val stepData: LinkedHashMap<Date, DayStepData>
){
    /**
     * Computed once at construction; keeps days from inceptionDate onward, in their original
     * order.
     */
    val stepDataAfterInceptionDate: Map<Date, DayStepData> = stepData.filterKeys { it >= user.inceptionDate }
}
