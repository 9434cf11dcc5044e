/*
 * Holds one wellness tip as Gson reads it from JSON, with each property bound to its JSON key by
 * its SerializedName annotation.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * property null; timestamp stays a raw string.
 */
data class WellnessTipDto (

    @SerializedName("submittedBy"   ) val submittedBy   : String? = null,
    @SerializedName("feedbackLevel" ) val feedbackLevel : Int?    = null,
    @SerializedName("sourceLink"    ) val sourceLink    : String? = null,
    @SerializedName("active"        ) val active        : Int?    = null,
    @SerializedName("tip"           ) val tip           : String? = null,
    @SerializedName("tipLong"       ) val tipLong       : String? = null,
    @SerializedName("id"            ) val id            : Int?    = null,
    @SerializedName("source"        ) val source        : String? = null,
    @SerializedName("category"      ) val category      : String? = null,
    @SerializedName("timestamp"     ) val timestamp     : String? = null,
    @SerializedName("title"         ) val title         : String? = null

)
