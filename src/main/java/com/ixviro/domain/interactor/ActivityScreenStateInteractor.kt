/*
 * Builds the activity screen's state from four checks: onboarding, required unanswered questions,
 * the notifications prompt and app rating. The question and user-profile fetches run concurrently.
 * The notifications and app-rate checks run afterwards, one after another.
 */
package com.ixviro.domain.interactor

import com.ixviro.domain.model.ActivityScreenState
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.QuestionsRepository
import com.ixviro.domain.repository.UserProfileRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ActivityScreenStateInteractor(
    private val questionsRepository: QuestionsRepository,
    private val pushNotificationsRepository: PushNotificationsRepository,
    private val userProfileRepository: UserProfileRepository,
    private val appRateInteractor: AppRateInteractor
) {
    suspend fun getState(): ActivityScreenState {
        // Inside coroutineScope, a failure in either async child cancels the other and is rethrown
        // from getState.
        return coroutineScope {
            val notAnsweredQuestions = async { questionsRepository.getNotAnsweredQuestions() }
            val isOnBoardingScreenRequired =
                async { userProfileRepository.getUser().showOnboarding }
            // The second flag is true for any nonzero required count: 3 gives true and 0 gives
            // false.
            ActivityScreenState(
                isOnBoardingScreenRequired.await(),
                notAnsweredQuestions.await().required != 0,
                pushNotificationsRepository.isNeedShowEnableNotifications(),
                appRateInteractor.needToShowAppRateFeature()
            )
        }
    }
}
