/*
 * Holds one news feed entry that Gson maps from the JSON keys given in each annotation. Day
 * checks, the formatted date, points, goal completion and comment presence are recomputed from the
 * stored fields on every read, so they never drift out of step with them. The class can be sent in
 * an Android Parcel and can also be Java-serialized. The private parcel constructor must read
 * fields in exactly the order writeToParcel writes them, so any field added or moved must change
 * both places together.
 */
package com.ixviro.domain.model.response

import android.os.Parcel
import android.os.Parcelable
import android.text.format.DateUtils
import com.google.gson.annotations.SerializedName
import com.ixviro.presentation.utils.DateTimeFormatter
import java.io.Serializable
import java.util.Date

data class News(
    @SerializedName("data_id")          val dataId: Long,
    @SerializedName("date")             val date: Date,
    @SerializedName("user_id")          val userId: Long,
    @SerializedName("org_id")           val organizationId: Long,
    @SerializedName("name")             val name: String,
    @SerializedName("username")         val userName: String,
    @SerializedName("avatar_url")       val avatarUrl: String,
    @SerializedName("steps")            val steps: Int,
    @SerializedName("activities")       val activities: Int,
    @SerializedName("goal")             val goal: Int,
    @SerializedName("journal")          val journal: String,
    @SerializedName("journal_image")    val journalImage: String,
    @SerializedName("journal_image_ext") val journalImageExt: String,
    @SerializedName("visibility")       val visibility: Int,
    @SerializedName("number_of_comments") val commentsCount: Int,
    @SerializedName("allow_comments")   val isCommentsAllowed: Boolean,
    @SerializedName("new_ui")           val newUi: Int,
    @SerializedName("is_friend")        val isFriend: Boolean
) : Parcelable, Serializable {

    val dateMillis: Long
        get() = date.time

    /**
     * DateUtils.isToday compares calendar days in the device's default time zone, so the same
     * entry can flip between today and yesterday across zones.
     */
    val isToday: Boolean
        get() = DateUtils.isToday(dateMillis)

    // A date is yesterday when shifting it one day forward lands on today
    val isYesterday: Boolean
        get() = DateUtils.isToday(dateMillis + DateUtils.DAY_IN_MILLIS)

    val formattedDate: String
        get() = DateTimeFormatter.millisToDateForNews(dateMillis)

    /**
     * Points are the sum of steps and activities, for example 6000 steps plus 2000 activities
     * gives 8000.
     */
    val pointsCount: Int
        get() = steps + activities

    /**
     * Equality counts as completed: with a goal of 8000, exactly 8000 points returns true.
     */
    val isGoalCompleted: Boolean
        get() = pointsCount >= goal

    val isHaveComments: Boolean
        get() = commentsCount > 0

    /**
     * Each readString()!! throws if a null string comes back, so every string field must be
     * written non-null.
     */
    private constructor(parcel: Parcel) : this(
        dataId = parcel.readLong(),
        date = parcel.readSerializable() as Date,
        userId = parcel.readLong(),
        organizationId = parcel.readLong(),
        name = parcel.readString()!!,
        userName = parcel.readString()!!,
        avatarUrl = parcel.readString()!!,
        steps = parcel.readInt(),
        activities = parcel.readInt(),
        goal = parcel.readInt(),
        journal = parcel.readString()!!,
        journalImage = parcel.readString()!!,
        journalImageExt = parcel.readString()!!,
        visibility = parcel.readInt(),
        commentsCount = parcel.readInt(),
        isCommentsAllowed = parcel.readInt() != 0,
        newUi = parcel.readInt(),
        isFriend = parcel.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(dataId)
        // The Date travels as a Serializable object and is cast back to Date when read.
        parcel.writeSerializable(date)
        parcel.writeLong(userId)
        parcel.writeLong(organizationId)
        parcel.writeString(name)
        parcel.writeString(userName)
        parcel.writeString(avatarUrl)
        parcel.writeInt(steps)
        parcel.writeInt(activities)
        parcel.writeInt(goal)
        parcel.writeString(journal)
        parcel.writeString(journalImage)
        parcel.writeString(journalImageExt)
        parcel.writeInt(visibility)
        parcel.writeInt(commentsCount)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isCommentsAllowed) 1 else 0)
        parcel.writeInt(newUi)
        parcel.writeInt(if (isFriend) 1 else 0)
    }

    /**
     * The companion is named CREATOR so that Android can find it when it rebuilds News from a
     * Parcel.
     */
    companion object CREATOR : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel) = News(parcel)
        /**
         * The array starts filled with nulls, and the Parcel fills it in afterwards.
         */
        override fun newArray(size: Int): Array<News?> = arrayOfNulls(size)
    }
}
