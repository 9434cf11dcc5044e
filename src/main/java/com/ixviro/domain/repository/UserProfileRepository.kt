/*
 * Declares the domain contract for user profile data: the User as a Flow, as a suspend one-shot
 * result or as a nullable plain value, plus goals, step history, onboarding flags, email and unit
 * settings, avatar upload and account deletion. Members without suspend can be called outside a
 * coroutine.
 */
package com.ixviro.domain.repository

import com.ixviro.domain.model.ListDayData
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.OnboardingStatus
import com.ixviro.domain.model.StepData
import com.ixviro.domain.model.Units
import com.ixviro.domain.model.User
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.Flow
import org.threeten.bp.LocalDate

interface UserProfileRepository {
    fun observeUser(alwaysFetch: Boolean = false): Flow<User>
    suspend fun getUser(alwaysFetch: Boolean = false): User
    suspend fun getUserId(): Long
    suspend fun getProgramId(): Long
    /**
     * Does not suspend and may return null, so unlike getUser the caller must handle a missing
     * User.
     */
    fun getCurrentUser(): User?
    suspend fun setGoal(goal: Float, metricType: MetricType)
    fun setCurrentDayGoalAchieved(value: Boolean)
    fun isCurrentDayGoalAchieved(): Boolean
    /**
     * Takes a java.util.Date start, while getStepData takes a threeten LocalDate range.
     */
    suspend fun getDaySteps(count: Int, from: Date): ListDayData
    suspend fun getStepData(startDate: LocalDate, endDate: LocalDate): List<StepData>
    fun setOnboardingShowedNow(value: Boolean)
    fun isOnboardingShowedNow(): Boolean
    val isCompanionAvailable: Boolean
    suspend fun deleteAccount()
    suspend fun unsubscribeFromAllEmails()
    fun clearCachedUser()

    suspend fun onboardingStatus(): List<OnboardingStatus>
    suspend fun changeSettingStatsEmails(isChecked: Boolean)
    suspend fun changeSettingMilestoneEmails(isChecked: Boolean)
    suspend fun changeSettingAdministratorEmails(isChecked: Boolean)
    suspend fun changeSettingAllowComments(isChecked: Boolean)
    suspend fun addAvatar(file: File)
    suspend fun changeSettingUnits(units: Units)
}
