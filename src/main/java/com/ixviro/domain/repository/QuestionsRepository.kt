/*
 * Suspending fetch of unanswered questions and a suspending cache clear.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.NotAnsweredQuestions

interface QuestionsRepository {
    suspend fun getNotAnsweredQuestions(): NotAnsweredQuestions
    suspend fun clearCache()
}
