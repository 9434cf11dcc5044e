/*
 * Builds the activity screen state by running three repository queries together with Singles.zip
 * and merging their results once all three succeed. The instance remembers whether it has produced
 * a state before, so only its first successful emission can ask for sign-out or the notifications
 * prompt; later ones carry only the app-rate decision.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.AppRateNeedToShow
import com.ixviro.domain.model.NotAnsweredQuestions
import com.ixviro.domain.repository.ActivityScreenStateRepository
import com.ixviro.domain.repository.AppRateRepository
import com.ixviro.domain.repository.PushNotificationsRepository
import com.ixviro.domain.repository.QuestionsRepository
import com.ixviro.presentation.feature.activity.ActivityScreenState

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class ActivityScreenStateRepositoryImpl(
    private val questionsRepository: QuestionsRepository,
    private val pushNotificationsRepository: PushNotificationsRepository,
    private val appRateRepository: AppRateRepository
) : ActivityScreenStateRepository {

    /**
     * Flipped inside the zip function, so it changes only after all three sources succeed; a
     * failed query leaves it false and the next call still counts as the first.
     */
    private var isAlreadyGet = false

    override fun getState(): Single<ActivityScreenState> = Singles.zip(
        questionsRepository.getNotAnsweredQuestions(),
        pushNotificationsRepository.isNeedShowEnableNotifications(),
        appRateRepository.isNeedToShowAppRateFeature()
    ) { notAnsweredQuestions: NotAnsweredQuestions, needToShowEnableNotifications: Boolean, needToShowAppRate: AppRateNeedToShow ->
        if (isAlreadyGet) {
            ActivityScreenState(
                needToShowSignOut = false,
                needToShowEnableNotifications = false,
                appRateNeedToShow = needToShowAppRate
            )
        } else {
            isAlreadyGet = true
            // Sign-out is requested when any required question is unanswered, e.g. required = 3
            // gives true and required = 0 gives false.
            ActivityScreenState(
                needToShowSignOut = notAnsweredQuestions.required != 0,
                needToShowEnableNotifications = needToShowEnableNotifications,
                appRateNeedToShow = needToShowAppRate
            )
        }
    }

}
