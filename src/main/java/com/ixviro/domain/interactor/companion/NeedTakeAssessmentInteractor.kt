/*
 * Decides whether the user still has to take the assessment, which is true when no plan has been
 * created yet. While it looks up the plan, it also preloads the questionnaire and the daily
 * content in parallel.
 */
package com.ixviro.domain.interactor.companion

import com.ixviro.domain.repository.companion.AssessmentRepository
import com.ixviro.domain.repository.companion.DailyContentRepository
import com.ixviro.domain.repository.companion.PlanRepository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class NeedTakeAssessmentInteractor(
    private val planRepository: PlanRepository,
    private val assessmentRepository: AssessmentRepository,
    private val dailyContentRepository: DailyContentRepository,
) {
    suspend operator fun invoke(): Boolean {
        // coroutineScope returns only after both launched jobs finish, so the caller also waits
        // for the preloads. A failure in the plan lookup cancels them.
        return coroutineScope {
            // Warm up the questionnaire and daily content in the background; failures are only logged
            launch {
                try {
                    assessmentRepository.getQuestionnaire(false)
                } catch (e: Exception) {
                    // Cancellation is rethrown so the job can stop when the scope is cancelled,
                    // rather than being logged as an error.
                    if (e is CancellationException) throw e
                    Timber.e(e)
                }
            }
            launch {
                try {
                    dailyContentRepository.getDailyContent()
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Timber.e(e)
                }
            }
            // For example, isCreated false yields true, which means the assessment is needed.
            !planRepository.getPlan().isCreated
        }
    }
}
