/*
 * Pairs a User with an optional MemberStatus, and its read-only getters pass the wrapped user's
 * fields through, so each value always matches the user.
 */
package com.ixviro.domain.model.member

import com.ixviro.domain.model.User
import java.util.Date

data class Member(
    val user: User,
    val memberStatus: MemberStatus?
) {
    val id: Long
        get() = user.id

    val inceptionDate: Date
        get() = user.inceptionDate

    val username: String
        get() = user.username

    val avatar: String
        get() = user.avatar

    val totalStepsToday: Long
        get() = user.totalStepsToday

    val stepGoal: Long
        get() = user.stepGoal

    val totalPoints: Long
        get() = user.totalPoints

    val fullName: String
        get() = user.fullName

    /**
     * True when today's steps reach or exceed the goal, so 10000 steps against a 10000 goal
     * counts.
     */
    fun isCurrentDayGoalAchieved(): Boolean  {
        return user.totalStepsToday >= user.stepGoal
    }
}
