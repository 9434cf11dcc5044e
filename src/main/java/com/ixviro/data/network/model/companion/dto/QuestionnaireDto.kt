/*
 * Maps a questionnaire JSON payload through Gson onto three nested data classes: the questionnaire
 * holds a list of questions, and each question holds a list of answers. Every property is nullable
 * and defaults to null, so a key missing from the JSON leaves its property null and readers must
 * null-check each value. Nothing here validates or links the values; the classes only carry them.
 */
package com.ixviro.data.network.model.companion.dto

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName must match its JSON key exactly, because Gson compares keys
 * case-sensitively. Title, text and image URL fields come in plain and Update-prefixed sets, and
 * the image URLs are further split into Mobile and Web forms.
 */
data class QuestionnaireDto(
    @SerializedName("UpdateAssessmentEndTitle")
    val updateAssessmentEndTitle: String? = null,
    @SerializedName("AssessmentStartText")
    val assessmentStartText: String? = null,
    @SerializedName("MobileAssessmentEndImageUrl")
    val mobileAssessmentEndImageUrl: String? = null,
    @SerializedName("UpdateMobileAssessmentStartImageUrl")
    val updateMobileAssessmentStartImageUrl: String? = null,
    @SerializedName("WebAssessmentStartImageUrl")
    val webAssessmentStartImageUrl: String? = null,
    @SerializedName("UpdateAssessmentStartTitle")
    val updateAssessmentStartTitle: String? = null,
    @SerializedName("AssessmentEndTitle")
    val assessmentEndTitle: String? = null,
    @SerializedName("MobileAssessmentStartImageUrl")
    val mobileAssessmentStartImageUrl: String? = null,
    @SerializedName("UpdateMobileAssessmentEndImageUrl")
    val updateMobileAssessmentEndImageUrl: String? = null,
    @SerializedName("AssessmentStartTitle")
    val assessmentStartTitle: String? = null,
    @SerializedName("UpdateWebAssessmentEndImageUrl")
    val updateWebAssessmentEndImageUrl: String? = null,
    @SerializedName("Questions")
    val questions: List<QuestionsItem>? = null,
    @SerializedName("UpdateAssessmentEndText")
    val updateAssessmentEndText: String? = null,
    @SerializedName("UpdateWebAssessmentStartImageUrl")
    val updateWebAssessmentStartImageUrl: String? = null,
    @SerializedName("UpdateAssessmentStartText")
    val updateAssessmentStartText: String? = null,
    @SerializedName("AssessmentEndText")
    val assessmentEndText: String? = null,
    @SerializedName("WebAssessmentEndImageUrl")
    val webAssessmentEndImageUrl: String? = null
) {
    // MaximumAnswers and RequiredAnswers are stored as given and never checked against the size of
    // answers. Null means the key was absent, not zero.
    data class QuestionsItem(
        @SerializedName("Answers")
        val answers: List<AnswersItem>? = null,
        @SerializedName("MaximumAnswers")
        val maximumAnswers: Int? = null,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("Text")
        val text: String? = null,
        @SerializedName("RequiredAnswers")
        val requiredAnswers: Int? = null,
        @SerializedName("Id")
        val id: String? = null
    )

    // Selected is a Boolean?, so an absent key (null) stays distinct from an explicit false.
    data class AnswersItem(
        @SerializedName("Text")
        val text: String? = null,
        @SerializedName("Id")
        val id: String? = null,
        @SerializedName("Selected")
        val selected: Boolean? = null
    )
}
