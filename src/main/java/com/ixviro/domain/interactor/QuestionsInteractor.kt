/*
 * Fetches NotAnsweredQuestions from the questions repository and returns it unchanged, including a
 * null result.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.NotAnsweredQuestions
import com.ixviro.domain.repository.QuestionsRepository

class QuestionsInteractor(
    private val questionsRepository: QuestionsRepository
) {

    suspend fun getNotAnsweredQuestions(): NotAnsweredQuestions? {
        return questionsRepository.getNotAnsweredQuestions()
    }
}
