/*
 * Holds one question record as read from or written to JSON through Gson's field-name annotations,
 * with a nested object for the member's own answer. Every property is nullable, so a key that is
 * absent from the JSON is left as null and callers must check each field before use.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName repeats its property name, so renaming a Kotlin property keeps its JSON key
 * unchanged. Dates stay raw strings here, and archived is an Int while the other flags are
 * Booleans.
 */
data class QuestionDto(
    @SerializedName("memberAnswered")
    val memberAnswered: Boolean? = null,
    @SerializedName("question")
    val question: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("isWellnessChallenge")
    val isWellnessChallenge: Boolean? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("required")
    val required: Boolean? = null,
    @SerializedName("archived")
    val archived: Int? = null,
    @SerializedName("challengeId")
    val challengeId: Long? = null,
    @SerializedName("pointValue")
    val pointValue: Int? = null,
    @SerializedName("draft")
    val draft: Boolean? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("memberAnswer")
    val memberAnswer: MemberAnswer? = null,
    @SerializedName("registration")
    val registration: Boolean? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("correctAnswer")
    val correctAnswer: String? = null,
    @SerializedName("category")
    val category: String? = null,
    @SerializedName("programId")
    val programId: Long? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("order")
    val order: Int? = null
) {
    /**
     * Both the answer date and the response are kept as unparsed strings.
     */
    data class MemberAnswer(
        @SerializedName("date")
        val date: String? = null,
        @SerializedName("response")
        val response: String? = null
    )
}
