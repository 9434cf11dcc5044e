package com.ixviro.domain.repository

import com.ixviro.domain.model.AppRateShowCondition

interface AppRateRepository {
    fun saveApplicationWasLaunched()
    fun saveStepsWasAddedManually()
    fun saveAppRateLaterClicked()
    fun saveNotShowForever()
    /**
     * Takes the remote permission flag and returns the decision as an AppRateShowCondition.
     */
    fun needToShowAppRateFeature(isRemoteAllowToShowAppRateDialog: Boolean): AppRateShowCondition
}
