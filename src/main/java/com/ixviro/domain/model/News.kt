/*
 * Holds one serializable news entry and derives from its date the epoch milliseconds, a display
 * string and today or yesterday checks, plus a points total of steps plus activities.
 */
package com.ixviro.domain.model

import android.text.format.DateUtils
import com.ixviro.presentation.utils.DateTimeFormatter
import java.io.Serializable
import java.util.Date

data class News(
	val id : Long,
	val date : Date,
	val userId : Long,
	val fullName : String,
	val userName : String,
	val avatarUrl : String,
	val steps : Int,
	val activities : Int,
	val journal : String,
	val journalImage : String,
	val commentsCount : Int,
	val isCommentsAllowed : Boolean,
	val isFriend : Boolean) : Serializable {
    val dateMillis : Long get() = date.time
    val formattedDate : String get() = DateTimeFormatter.millisToDateForNews(dateMillis)
    val pointsCount : Int get() = steps + activities
	fun isToday() : Boolean = DateUtils.isToday(dateMillis)
	/**
	 * Moving the time forward one day puts a yesterday timestamp inside today.
	 */
	fun isYesterday() : Boolean = DateUtils.isToday(dateMillis + DateUtils.DAY_IN_MILLIS)
	fun isHaveComments() : Boolean = commentsCount > 0
}
