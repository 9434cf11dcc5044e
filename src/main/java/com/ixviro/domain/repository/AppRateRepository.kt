package com.ixviro.domain.repository

import com.ixviro.domain.model.AppRateShowCondition

interface AppRateRepository {
    fun saveApplicationWasLaunched()
    fun saveStepsWasAddedManually()
    fun saveAppRateLaterClicked()
    fun saveNotShowForever()
    /**
     * Takes the remote permission flag and returns the decision as an AppRateShowCondition, or
     * null when the dialog is not due.
     */
    fun needToShowAppRateFeature(isRemoteAllowToShowAppRateDialog: Boolean): AppRateShowCondition?
}
