package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import com.ixviro.domain.model.DayStepData
import java.util.Date

data class FriendWithLogs(
    val user: User,
    @SerializedName("step_data") private val stepData: LinkedHashMap<Date, DayStepData>
){
    /**
     * Computed on each read, so an instance that Gson builds without running initialisers has it
     * too; keeps days from inceptionDate onward, in their original order.
     */
    val stepDataAfterInceptionDate: Map<Date, DayStepData> get() = stepData.filterKeys { it >= user.inceptionDate }
}
