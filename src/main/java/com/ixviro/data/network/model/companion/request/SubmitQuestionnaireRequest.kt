/*
 * Request body for submitting questionnaire answers: Gson writes capitalized keys, and each
 * question's Id sits beside the Ids of its selected answers under Questionnaire.Questions.
 */
package com.ixviro.data.network.model.companion.request

import com.google.gson.annotations.SerializedName

data class SubmitQuestionnaireRequest(
    @SerializedName("Questionnaire") val questionnaire: Questionnaire
) {
    data class Questionnaire(
        @SerializedName("Questions") val questions: List<QuestionsItem>
    )

    data class QuestionsItem(
        @SerializedName("Answers") val answers: List<AnswersItem>,
        @SerializedName("Id") val id: String
    )

    data class AnswersItem(
        @SerializedName("Id") val id: String
    )
}
