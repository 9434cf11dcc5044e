/*
 * Collects sign-up input and question answers. Gson writes the annotated fields under the given
 * JSON keys. The @Transient questions and required fields are left out of serialization and are
 * filled by set.
 */
package com.ixviro.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class UserSignUp : Serializable {
    @SerializedName("username")
    var name = ""
    @SerializedName("password")
    var password = ""
    @SerializedName("email")
    var email = ""
    @SerializedName("lastname")
    var lastName = ""
    @SerializedName("firstname")
    var firstName = ""
    @SerializedName("questions")
    val answers = ArrayList<QuestionAnswer>()

    @Transient
    var questions: List<Question> = ArrayList()

    @Transient
    var requiredFields: RequiredFields? = null

    /**
     * Removing first means an equal answer is replaced rather than duplicated, and the new one
     * moves to the end.
     */
    fun add(answer: QuestionAnswer) {
        answers.remove(answer)
        answers.add(answer)
    }

    fun set(registrationFields: RegistrationFields) {
        questions = registrationFields.questions
        requiredFields = registrationFields.fields
    }
}
