/*
 * Gson fills a plan as a list of answers, each with its own related strategies, from PascalCase
 * JSON keys. All fields are nullable and default to null.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

data class PlanDto(

    @SerializedName("Answers")
    val answers: List<AnswersItem>? = null
) {

    /**
     * A missing ContentFree key leaves null, not false.
     */
    data class RelatedStrategiesItem(

        @SerializedName("ContentFree")
        val contentFree: Boolean? = null,

        @SerializedName("Title")
        val title: String? = null,

        @SerializedName("Id")
        val id: String? = null
    )

    data class AnswersItem(

        @SerializedName("Text")
        val text: String? = null,

        @SerializedName("Id")
        val id: String? = null,

        @SerializedName("RelatedStrategies")
        val relatedStrategies: List<RelatedStrategiesItem>? = null
    )
}
