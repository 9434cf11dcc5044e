package com.ixviro.data.network.model.v3.request

import com.google.gson.annotations.SerializedName
import com.ixviro.data.network.model.v3.filter.StoreInviteType

/**
Das @SerializedName bestimmt den Namen, unter dem das Feld im finalen JSON-String erscheint.
*/
data class StoreInviteRequest(
    @SerializedName("type")
    val type: StoreInviteType,
    @SerializedName("teamId")
    val teamId: Long? = null,
    @SerializedName("challengeId")
    val challengeId: Long? = null,
    @SerializedName("recipientIds")
    val recipientIds: List<Long>? = null,
    @SerializedName("outsiderEmail")
    val outsiderEmail: String? = null,
    @SerializedName("addAll")
    val addAll: Boolean? = null,
)
