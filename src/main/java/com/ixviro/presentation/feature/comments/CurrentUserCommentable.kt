/*
 * Presents the current user's User and DayData as a UserCommentable for the comments header. Every
 * property is a getter, so each read goes to the wrapped objects at that moment.
 */
package com.ixviro.presentation.feature.comments

import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.User
import java.io.Serializable
import java.util.Date

class CurrentUserCommentable(
    private val user: User,
    private val dayData: DayData,
    private val userId: Long
) : UserCommentable, Serializable {

    /**
     * A missing data date falls back to the time of the read, which the header labels as today.
     */
    override val date: Date
        get() = dayData.dataDate ?: Date()

    override val fullName: String
        get() = user.fullName

    override val userName: String
        get() = user.username

    override val steps: Long
        get() = dayData.dataSteps

    override val isStepsGoalAchieved: Boolean
        get() = dayData.isCurrentDayGoalAchieved()

    /**
     * A null blog becomes an empty string, which setUp hides.
     */
    override val blog: String
        get() = dayData.dataBlog?: ""

    override val totalSteps: Long
        get() = dayData.totalActivity

    override val activity: Long
        get() = dayData.dataActivities

    override val imageAvatar: String
        get() = user.avatar

    override val blogImage: String?
        get() = dayData.dataImage

    override val journalId: Long?
        get() = dayData.journalId

    /**
     * Returns the constructor's userId rather than anything read from user.
     */
    override val id: Long
        get() = userId
}
