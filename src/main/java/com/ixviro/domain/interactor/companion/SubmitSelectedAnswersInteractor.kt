package com.ixviro.domain.interactor.companion

import com.ixviro.domain.repository.companion.AssessmentRepository
import com.ixviro.domain.repository.companion.DailyContentRepository
import com.ixviro.domain.repository.companion.PlanRepository

/**
 * Submits the user's selected answers, invalidates cached daily content and plans,
 * then fetches the daily content again.
 */
class SubmitSelectedAnswersInteractor(
    private val assessmentRepository: AssessmentRepository,
    private val dailyContentRepository: DailyContentRepository,
    private val planRepository: PlanRepository,
) {
    suspend operator fun invoke(selectedAnswers: Map<String, Set<String>>) {
        // Submission runs first; if it throws, nothing is invalidated and cached content stays.
        assessmentRepository.submitSelectedAnswers(selectedAnswers)
        // Discard content cached before the submission.
        dailyContentRepository.invalidate()
        // Plans are invalidated but not refetched here, unlike daily content below.
        planRepository.invalidate()
        // Fetch the daily content eagerly.
        dailyContentRepository.getDailyContent()
    }
}
