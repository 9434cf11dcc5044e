/*
 * Describes a user entry that comments can attach to; NewsCommentsViewModel.setUp reads only its
 * journalId and date.
 */
package com.ixviro.presentation.feature.comments

import java.io.Serializable
import java.util.Date

interface UserCommentable : Serializable {
    val id: Long
    val activity: Long
    val journalId: Long?
    val date: Date
    val blogImage: String?
    val fullName: String?
    val blog: String?
    val steps: Long
    val totalSteps: Long
    val isStepsGoalAchieved: Boolean
    val userName: String?
    val imageAvatar: String?
}
