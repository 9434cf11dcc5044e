/*
 * Adapts one friend's Member record and one DayData entry to the UserCommentable shape used by the
 * comments feature. Each property is a getter that reads the wrapped objects on every access
 * instead of copying them. Missing values fall back: no date gives the current time, and no blog
 * gives an empty one.
 */
package com.ixviro.presentation.feature.groups.friend

import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.member.Member
import com.ixviro.presentation.feature.comments.UserCommentable
import java.util.Date

class FriendCommentable(
    private val friend: Member,
    private val dayData: DayData,
    private val userId: Long
) : UserCommentable {

    /**
     * The fallback is evaluated on each read, so a DayData without a date reports a fresh current
     * time every time this is read.
     */
    override val date: Date
        get() = dayData.dataDate ?: Date()

    override val fullName: String
        get() = friend.fullName

    override val userName: String
        get() = friend.username

    override val steps: Long
        get() = dayData.dataSteps

    override val isStepsGoalAchieved: Boolean
        get() = dayData.isCurrentDayGoalAchieved()

    override val blog: String
        get() = dayData.dataBlog ?: ""

    override val totalSteps: Long
        get() = dayData.totalActivity

    override val activity: Long
        get() = dayData.dataActivities

    override val imageAvatar: String
        get() = friend.avatar

    override val blogImage: String?
        get() = dayData.dataImage

    override val journalId: Long?
        get() = dayData.journalId

    /**
     * The id comes from the userId constructor argument, not from the friend or the DayData.
     */
    override val id: Long
        get() = userId

}
