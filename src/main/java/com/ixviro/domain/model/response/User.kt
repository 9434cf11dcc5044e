package com.ixviro.domain.model.response

import com.google.gson.annotations.SerializedName
import com.ixviro.domain.model.FriendStatus
import com.ixviro.presentation.utils.DateTimeFormatter
import java.io.Serializable
import java.util.Date
import java.util.concurrent.CancellationException

data class User(
    @SerializedName("id") var id: Long = 0L,
    @SerializedName("username") val username: String,
    @SerializedName("url") val url: String,
    @SerializedName("logo") val logo: String,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("inception_date") val inceptionDate: Date,
    @SerializedName("points") val points: Int,
    @SerializedName("points_to_next_level") val pointsToNextLevel: Int,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("last_week_total") val lastWeakSteps: Long,
    @SerializedName("this_week_total") val thisWeakSteps: Long,
    @SerializedName("today_total_steps") val totalStepsToday: Long,
    @SerializedName("seven_day_average") val sevenDayAverageSteps: Long,
    @SerializedName("allow_comments") val allowComments: Boolean,
    @SerializedName("administrator_emails") val administratorEmails: Boolean,
    @SerializedName("stats_emails") val statsEmails: Boolean,
    @SerializedName("milestone_emails") val milestoneEmails: Boolean,
    @SerializedName("wellness_metrics") val wellnessMetrics: List<String>,
    @SerializedName("mobilehealth_allowed") val mobileHealthAllowed: Boolean,
    @SerializedName("pedometer_type") val pedometerType: String,
    @SerializedName("pedometer_name") val pedometerName: String,
    @SerializedName("pedometer_last_contact") val pedometerLastContact: Long,
    @SerializedName("topic_arn") val topicARN: String? = null,
    @SerializedName("metric_system") val metricSystem: Boolean,
    @SerializedName("teams_on") val isTeamsOn: Boolean = false,
    @SerializedName("can_post_photos") val isCanPostPhotos: Boolean = false,
    @SerializedName("can_journal") val isCanJournal: Boolean = false,
    @SerializedName("converter") val isConverter: Boolean = false,
    @SerializedName("email") val email: String = "",
    @SerializedName("program_start") val programStart: Date? = null,
    @SerializedName("program_end") val programEnd: Date? = null,
    @SerializedName("can_create_competitions") val canCreateCompetitions: Boolean = false,
    @SerializedName("goal_enforced") val isGoalEnforced: Boolean = false,
    val isFriend: Boolean,
    @SerializedName("friend_status") val friendStatus: String? = null,
    @SerializedName("logo_text") val logoText: String? = null,
    @SerializedName("show_onboarding") val showOnboarding: Boolean = false,
    @SerializedName("total_entries") val totalEntries: Any? = null,
    @SerializedName("total_average") val totalAverage: Any? = null,
    @SerializedName("total_activities") val totalActivities: Any? = null,
    @SerializedName("total_steps") val totalSteps: Any? = null,
    @SerializedName("total_distance") val totalDistance: Any? = null,
    @SerializedName("total_label") val totalLabel: String? = null,
    @SerializedName("manual_entry_allowed") val isManualEntryAllowed: Boolean = false,
    @SerializedName("step_goal") var stepGoal: Long = 0L,
    @SerializedName("heart_goal") val heartGoal: String? = null,
    @SerializedName("mindfulness_goal") val mindfulnessGoal: String? = null,
    @SerializedName("nutrition_goal") val nutritionGoal: String? = null,
    @SerializedName("sleep_goal") val sleepGoal: String? = null,
    @SerializedName("water_goal") val waterGoal: String? = null,
    @SerializedName("weight_goal") val weightGoal: String? = null,
    @SerializedName("organizations_on") val areOrganizationsOn: Boolean = false,
    @SerializedName("organizations_name") val organizationsName: String? = null
) : Serializable {

    // Joins the non-empty name parts. If only the first name is present, the result keeps a
    // trailing space ("Ann "). If both parts are null or empty, it returns "".
    val fullName: String
        get() {
            val builder = StringBuilder("")
            if (!firstName.isNullOrEmpty()) {
                builder.append("$firstName ")
            }
            if (!lastName.isNullOrEmpty()) {
                builder.append(lastName)
            }
            return builder.toString()
        }

    val isSevenDayAverageAchieved: Boolean
        get() {
            // Uses a strict comparison, unlike the other goal checks, so an average of 8000
            // against a goal of 8000 gives false.
            return sevenDayAverageSteps > stepGoal
        }

    val isThisWeakGoalAchieved: Boolean
        get() {
            // The weekly target is seven daily goals, so a goal of 10000 needs 70000 steps. With
            // stepGoal 0, any non-negative total passes.
            return thisWeakSteps >= stepGoal * 7
        }

    val isLastWeakGoalAchieved: Boolean
        get() {
            // Uses the same seven-day target as the current week, but applied to last week's
            // total.
            return lastWeakSteps >= stepGoal * 7
        }

    val isCurrentDayGoalAchieved: Boolean
        get() {
            // Compares today's total to the daily goal inclusively, so 10000 steps against a goal
            // of 10000 counts as achieved.
            return totalStepsToday >= stepGoal
        }

    val isSomethingPedometerConnected: Boolean
        get() {
            // Any pedometer type other than "manual entry", compared without regard to case,
            // counts as a connected device.
            return !("manual entry".equals(pedometerType, ignoreCase = true))
        }

    val isGoogleFitConnected: Boolean
        get() {
            // Only an exact match of "google fit", ignoring case, counts as Google Fit.
            return ("google fit".equals(pedometerType, ignoreCase = true))
        }

    val pedometerLastContactFormatted: String
        get() {
            // The stored value is treated as epoch milliseconds, because it is passed straight to
            // Date(Long).
            return DateTimeFormatter.formatPedometerLastContact(Date(pedometerLastContact))
        }

    val isProgramStarted: Boolean
        get() {
            // If there is no start date, the program counts as already started. Date.after is
            // strict, so at the exact start instant this is still false.
            return if (programStart != null) {
                Date().after(programStart)
            } else {
                true
            }
        }

    val isProgramEnded: Boolean
        get() {
            // If there is no end date, the program never counts as ended.
            return if (programEnd != null) {
                Date().after(programEnd)
            } else {
                false
            }
        }

    val friendStatusType: FriendStatus?
        get() {
            return try {
                // valueOf needs the exact constant name, including case. A null status throws from
                // the !! operator, and an unknown name throws IllegalArgumentException. Both are
                // caught below, so the property returns null.
                FriendStatus.valueOf(friendStatus!!)
            } catch (e: Exception) {
                // A CancellationException is rethrown so that cancelling a surrounding coroutine
                // is not swallowed by the catch-all handler.
                if (e is CancellationException) {
                    throw e
                }
                e.printStackTrace()
                null
            }
        }

}
