/*
 * Holds one user's profile, program settings, daily totals and per-metric goals as an immutable
 * serializable record, and derives display and status values from those fields on each read. The
 * program status properties read the current clock on every access, so their result can change
 * between calls on the same instance.
 */
package com.ixviro.domain.model

import com.ixviro.domain.utils.buildFullName
import com.ixviro.presentation.utils.DateTimeFormatter
import java.io.Serializable
import java.math.BigDecimal
import java.util.Date

/**
 * Java serialization of an instance also serializes the nested CreateTeamInfo and StatsCumulative
 * values.
 */
data class User(
    val id: Long,
    val programId: Long,
    val username: String,
    val url: String,
    val logo: String,
    val avatar: String,
    val inceptionDate: Date,
    val firstName: String?,
    val lastName: String?,
    val totalStepsToday: Long,
    val allowComments: Boolean,
    val administratorEmails: Boolean,
    val statsEmails: Boolean,
    val milestoneEmails: Boolean,
    val wellnessMetricsOn: Boolean,
    val mobileHealthAllowed: Boolean,
    val pedometerType: String,
    val pedometerName: String,
    val pedometerLastContact: Date,
    val topicARN: String?,
    val metricSystem: Boolean,
    val isTeamsOn: Boolean,
    val isCanPostPhotos: Boolean,
    val isCanJournal: Boolean,
    val isConverter: Boolean,
    val email: String,
    val programStart: Date?,
    val programEnd: Date?,
    val canCreateCompetitions: Boolean,
    val isGoalEnforced: Boolean,
    val logoText: String?,
    val showOnboarding: Boolean,
    val totalLabel: String?,
    val isManualEntryAllowed: Boolean,
    val stepGoal: Long,
    val heartGoal: BigDecimal?,
    val mindfulnessGoal: BigDecimal?,
    val nutritionGoal: BigDecimal?,
    val sleepGoal: BigDecimal?,
    val waterGoal: BigDecimal?,
    val weightGoal: BigDecimal?,
    val areOrganizationsOn: Boolean,
    val organizationsName: String?,
    val totalPoints: Long,
    val createTeamInfo: CreateTeamInfo,
    val teamDiscussionsEnabled: Boolean,
    val statsCumulative: StatsCumulative,
    val mentalWellnessEnabled: Boolean,
) : Serializable {
    val fullName: String
        get() = buildFullName(firstName, lastName)
    // Any non-blank name counts as connected, whatever the pedometer type is.
    val isSomethingPedometerConnected: Boolean
        get() = pedometerName.isNotBlank()
    // Case is ignored, so "GoogleFit" and "GOOGLEFIT" both match.
    val isGoogleFitConnected: Boolean
        get() = pedometerType.equals("googlefit", ignoreCase = true)
    val isHealthConnectConnected: Boolean
        get() = pedometerType.equals("healthconnect", ignoreCase = true)
    val pedometerLastContactFormatted: String
        get() = DateTimeFormatter.formatPedometerLastContact(pedometerLastContact)
    // A null start counts as already started; a start date later than now gives false.
    val isProgramStarted: Boolean
        get() = programStart?.let { Date().after(it) } ?: true
    // A null end means the program never ends; it counts as ended only once now is strictly after
    // the end date.
    val isProgramEnded: Boolean
        get() = programEnd?.let { Date().after(it) } ?: false
    // Steps always yields a value, converted from the Long goal, so 10000 becomes BigDecimal
    // 10000; the other goals pass through as stored and may be null.
    fun getGoal(type: MetricType): BigDecimal? = when(type) {
        MetricType.Nutrition -> nutritionGoal
        MetricType.Steps -> stepGoal.toBigDecimal()
        MetricType.Mindfulness -> mindfulnessGoal
        MetricType.Sleep -> sleepGoal
        MetricType.Water -> waterGoal
        MetricType.Weight -> weightGoal
        MetricType.Heart -> heartGoal
        // These metric types have no goal field, so they always give null.
        MetricType.Mood,
        MetricType.Exercise,-> null
    }
}
