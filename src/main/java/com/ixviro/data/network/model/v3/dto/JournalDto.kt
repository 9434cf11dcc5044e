/*
 * Describes one journal entry received as JSON, mapped key by key through Gson's SerializedName
 * names onto immutable data classes. The entry nests its author as Member, a list of CommentsItem
 * (each with its own Member), and lists of WellnessMetricsItem and ActivityItem. Every property is
 * nullable with a null default, so a key missing from the payload stays null and readers must
 * handle null throughout. Nothing here validates or computes values, and commentCount is stored
 * apart from the comments list without being checked against it.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * which Gson can use, and fields absent from the JSON then keep their null defaults. created is a
 * Date, so how it parses depends on how the Gson instance is configured, while stepsDistance,
 * memberUnits and memberAllowComments stay raw strings.
 */
data class JournalDto (

    @SerializedName("image") val image: String? = null,
    @SerializedName("comments") val comments: List<CommentsItem>? = null,
    @SerializedName("visibility") val visibility: Int? = null,
    @SerializedName("created") val created: Date? = null,
    @SerializedName("memberAllowComments") val memberAllowComments: String? = null,
    @SerializedName("todaysSteps") val todaysSteps: Long? = null,
    @SerializedName("memberStrideLength") val memberStrideLength: Long? = null,
    @SerializedName("imageLarge") val imageLarge: String? = null,
    @SerializedName("commentCount") val commentCount: Long? = null,
    @SerializedName("wellnessMetrics") val wellnessMetrics: List<WellnessMetricsItem>? = null,
    @SerializedName("activities") val activities: List<ActivityItem>? = null,
    @SerializedName("stepsAndActivities") val stepsAndActivities: Long? = null,
    @SerializedName("member") val member: Member? = null,
    @SerializedName("memberUnits") val memberUnits: String? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("todaysActivities") val todaysActivities: Long? = null,
    @SerializedName("stepsDistance") val stepsDistance: String? = null,
    @SerializedName("memberId") val memberId: Long? = null
)
{
    /**
     * Both the entry and each comment use this type, so one payload can hold the same member
     * several times as separate instances. registeredDate and lastVisitDate are plain Long values,
     * with no unit or conversion applied here.
     */
    data class Member (

        @SerializedName("lastName") val lastName: String? = null,
        @SerializedName("hraUserId") val hraUserId: String? = null,
        @SerializedName("deviceApi") val deviceApi: String? = null,
        @SerializedName("registeredDate") val registeredDate: Long? = null,
        @SerializedName("emailConfirmed") val emailConfirmed: Boolean? = null,
        @SerializedName("timezone") val timezone: String? = null,
        @SerializedName("employeeId") val employeeId: String? = null,
        @SerializedName("showWelcomeFlow") val showWelcomeFlow: Boolean? = null,
        @SerializedName("avatar") val avatar: String? = null,
        @SerializedName("lastVisitDate") val lastVisitDate: Long? = null,
        @SerializedName("dismissedRequiredModal") val dismissedRequiredModal: Long? = null,
        @SerializedName("terryberryUserId") val terryberryUserId: String? = null,
        @SerializedName("firstName") val firstName: String? = null,
        @SerializedName("showGetStartedGuide") val showGetStartedGuide: Boolean? = null,
        @SerializedName("hasChangedUsername") val hasChangedUsername: Long? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("location") val location: String? = null,
        @SerializedName("id") val id: Long? = null,
        @SerializedName("companyAffiliation") val companyAffiliation: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("username") val username: String? = null
    )

    /**
     * Here date is a Date parsed by Gson, unlike the String dates in the two item types below.
     */
    data class CommentsItem (

        @SerializedName("date") val date: Date? = null,
        @SerializedName("edited") val edited: String? = null,
        @SerializedName("member") val member: Member? = null,
        @SerializedName("id") val id: Long? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("commenterId") val commenterId: Long? = null
    )

    /**
     * date and dateUpdated stay unparsed strings. value is an Int, so a JSON number with a
     * fraction or outside Int range makes deserialization fail.
     */
    data class WellnessMetricsItem (

        @SerializedName("date") val date: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("value") val value: Int? = null,
        @SerializedName("programId") val programId: Long? = null,
        @SerializedName("memberId") val memberId: Long? = null,
        @SerializedName("dateUpdated") val dateUpdated: String? = null
    )

    /**
     * metricAmount is an Int while steps is a Long, and date again stays a raw string for callers
     * to parse.
     */
    data class ActivityItem (

        @SerializedName("date") val date: String? = null,
        @SerializedName("metricId") val metricId: Long? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("metricAmount") val metricAmount: Int? = null,
        @SerializedName("id") val id: Long? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("steps") val steps: Long? = null
    )

}
