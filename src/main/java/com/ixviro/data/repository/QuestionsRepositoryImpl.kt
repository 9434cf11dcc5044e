/*
 * Counts the current user's unanswered questions from their member record fetched through the v3
 * API. The lookup runs inside a SimpleCache get block, and clearCache empties that same cache.
 */
package com.ixviro.data.repository

import com.ixviro.data.utils.SimpleCache
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.NotAnsweredQuestions
import com.ixviro.domain.repository.QuestionsRepository
import com.ixviro.domain.repository.UserProfileRepository

class QuestionsRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val userProfileRepository: UserProfileRepository
) : QuestionsRepository {

    private val cache = SimpleCache<NotAnsweredQuestions>()

    override suspend fun getNotAnsweredQuestions(): NotAnsweredQuestions {
        return cache.get {
            val userId = userProfileRepository.getUserId()
            val response = apiV3Service.getMember(userId.toString())
            // Missing data means no questions, so both counts are zero.
            val questions = response.data?.questions ?: emptyList()

            // A null memberAnswered counts as unanswered, e.g. answers true, false, null leave
            // two.
            val notAnswered = questions.filter { it.memberAnswered != true }

            // Required not-answered count, then total not-answered count
            NotAnsweredQuestions(
                notAnswered.count { it.required == true },
                notAnswered.size
            )
        }
    }

    override suspend fun clearCache() {
        cache.clear()
    }
}
