/*
 * Holds the sign-up member for the questions screen and records answers on it. The value starts as
 * an empty UserSignUp, so the !! below has an object to act on.
 */
package com.ixviro.presentation.feature.question

import androidx.lifecycle.MutableLiveData
import com.ixviro.domain.model.QuestionAnswer
import com.ixviro.domain.model.UserSignUp
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.utils.Schedulers
import com.ixviro.presentation.base.BaseViewModel

class QuestionsViewModel(private val schedulers: Schedulers,
                         private val sessionRepository: SessionRepository) : BaseViewModel() {
    val user = MutableLiveData(UserSignUp())

    fun onQuestionAnswered(answer: QuestionAnswer) {
        with(user.value!!) {
            add(answer)
        }
    }
}
