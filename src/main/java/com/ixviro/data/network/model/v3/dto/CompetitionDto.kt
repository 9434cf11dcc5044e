/*
 * Describes the JSON shape of a competition record so Gson can build it by reflection, with nested
 * types for its initiator, discussion topic, map and three per-metric tables. Gson reads each
 * @SerializedName key into the matching constructor property. A key missing from the JSON leaves
 * that property null, because every property is nullable and defaults to null. Nothing here
 * validates or converts values, so callers must handle null on every field and interpret the
 * numeric flags themselves.
 */
package com.ixviro.data.network.model.v3.dto

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Flag-like fields arrive in two JSON types: most are Int, while isActive, isPending and
 * isCompleted are Boolean. The Kotlin type must match what the server sends, because Gson rejects
 * a JSON boolean read into an Int field, and the reverse. endDate and startDate become Date
 * through whatever date handling the Gson instance is configured with, whereas deadlineDate stays
 * a raw String. The key "public" lands in jsonMemberPublic, and the annotation, not the property
 * name, fixes that JSON key. As a data class, equality compares all properties, nested objects
 * included.
 */
data class CompetitionDto(
    @SerializedName("isPreventative") val isPreventative: Int? = null,
    @SerializedName("featured") val featured: Int? = null,
    @SerializedName("autoJoin") val autoJoin: Int? = null,
    @SerializedName("endDate") val endDate: Date? = null,
    @SerializedName("isWellness") val isWellness: Int? = null,
    @SerializedName("initiator") val initiator: Initiator? = null,
    @SerializedName("isCustomWellness") val isCustomWellness: Int? = null,
    @SerializedName("isChartChallenge") val isChartChallenge: Int? = null,
    @SerializedName("isActive") val isActive: Boolean? = null,
    @SerializedName("isPending") val isPending: Boolean? = null,
    @SerializedName("incentivesOn") val incentivesOn: Int? = null,
    @SerializedName("public") val jsonMemberPublic: Int? = null,
    @SerializedName("publicAndOpen") val publicAndOpen: Int? = null,
    @SerializedName("stepsOrActivitiesText") val stepsOrActivitiesText: String? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("between") val between: String? = null,
    @SerializedName("isCompleted") val isCompleted: Boolean? = null,
    @SerializedName("dailyStepGoal") val dailyStepGoal: Int? = null,
    @SerializedName("totalStepsGoal") val totalStepsGoal: Int? = null,
    @SerializedName("deadlineDate") val deadlineDate: String? = null,
    @SerializedName("isPvsPChallenge") val isPvsPChallenge: Int? = null,
    @SerializedName("multiplier") val multiplier: Double? = null,
    @SerializedName("memberMax") val memberMax: Int? = null,
    @SerializedName("allowActivities") val allowActivities: Int? = null,
    @SerializedName("isGoalChallenge") val isGoalChallenge: Int? = null,
    @SerializedName("atStake") val atStake: String? = null,
    @SerializedName("allowFreeTextInput") val allowFreeTextInput: Int? = null,
    @SerializedName("topicId") val topicId: Long? = null,
    @SerializedName("totalStepsInChallenge") val totalStepsInChallenge: Int? = null,
    @SerializedName("entityCount") val entityCount: Int? = null,
    @SerializedName("totalStepsDistance") val totalStepsDistance: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("discussionClosed") val discussionClosed: Int? = null,
    @SerializedName("topic") val topic: Topic? = null,
    @SerializedName("open") val open: Int? = null,
    @SerializedName("programId") val programId: Int? = null,
    @SerializedName("startDate") val startDate: Date? = null,
    @SerializedName("status") val status: Int? = null,
    @SerializedName("map") val map: Map? = null,
    @SerializedName("totalPointsGoal") val totalPointsGoal: Int? = null,
) {
    // Only the id and username of the initiating account are read, and Gson ignores any other keys
    // in that JSON object.
    data class Initiator(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("username") val username: String? = null,
    )

    // The JSON keys here are snake_case and map to camelCase properties, so a new field needs its
    // own @SerializedName with the underscore form. Unlike the other ids in this file, id here is
    // Int rather than Long, so a value beyond Int range fails the parse.
    data class Topic(
        @SerializedName("last_poster") val lastPoster: String? = null,
        @SerializedName("last_post_id") val lastPostId: Int? = null,
        @SerializedName("subject") val subject: String? = null,
        @SerializedName("num_replies") val numReplies: Int? = null,
        @SerializedName("first_post_id") val firstPostId: Int? = null,
        @SerializedName("forum_id") val forumId: Int? = null,
        @SerializedName("posted") val posted: Int? = null,
        @SerializedName("num_views") val numViews: Int? = null,
        @SerializedName("last_post") val lastPost: Int? = null,
        @SerializedName("sticky") val sticky: Int? = null,
        @SerializedName("closed") val closed: Int? = null,
        @SerializedName("id") val id: Int? = null,
        @SerializedName("poster") val poster: String? = null,
    )

    // Inside CompetitionDto this name shadows kotlin.collections.Map, so code in this scope that
    // needs a collection map must use the qualified name. lineCoordinates is read as a JSON array
    // of numeric arrays, with each inner list holding Doubles in the order they arrive. Nothing
    // checks the length of the inner lists.
    data class Map(
        @SerializedName("image") val image: String? = null,
        @SerializedName("featured") val featured: Int? = null,
        @SerializedName("catalog") val catalog: Int? = null,
        @SerializedName("emailTemplate") val emailTemplate: String? = null,
        @SerializedName("totalPointsPossible") val totalPointsPossible: Int? = null,
        @SerializedName("active") val active: Int? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("isWellnessChallenge") val isWellnessChallenge: Boolean? = null,
        @SerializedName("pointsPossibleForEachMetric") val pointsPossibleForEachMetric: PointsPossibleForEachMetric? = null,
        @SerializedName("totalPointsGoal") val totalPointsGoal: Int? = null,
        @SerializedName("imageLarge") val imageLarge: String? = null,
        @SerializedName("steps") val steps: String? = null,
        @SerializedName("userViewable") val userViewable: Int? = null,
        @SerializedName("lineCoordinates") val lineCoordinates: List<List<Double>>? = null,
        @SerializedName("isCustomWellnessChallenge") val isCustomWellnessChallenge: Boolean? = null,
        @SerializedName("pointsGoalsForEachMetric") val pointsGoalsForEachMetric: PointsGoalsForEachMetric? = null,
        @SerializedName("metricsTracking") val metricsTracking: MetricsTracking? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("id") val id: Long? = null,
        @SerializedName("poster") val poster: String? = null,
        @SerializedName("programId") val programId: Int? = null,
        @SerializedName("isPreventativeChallenge") val isPreventativeChallenge: Boolean? = null,
    )

    // Holds one Int per metric key. It has the same keys as PointsGoalsForEachMetric and
    // MetricsTracking but is a separate type, so a key added to one is not picked up by the
    // others.
    data class PointsPossibleForEachMetric(
        @SerializedName("sleep") val sleep: Int? = null,
        @SerializedName("entries") val entries: Int? = null,
        @SerializedName("nutrition") val nutrition: Int? = null,
        @SerializedName("question") val question: Int? = null,
        @SerializedName("mood") val mood: Int? = null,
        @SerializedName("mindfulness") val mindfulness: Int? = null,
        @SerializedName("weight") val weight: Int? = null,
        @SerializedName("blog") val blog: Int? = null,
        @SerializedName("photos") val photos: Int? = null,
        @SerializedName("water") val water: Int? = null,
        @SerializedName("heart") val heart: Int? = null,
    )

    // Uses the same key set as the possible-points table. A metric absent from the JSON reads as
    // null, not zero, so any total built from these fields must pick its own fallback.
    data class PointsGoalsForEachMetric(
        @SerializedName("sleep") val sleep: Int? = null,
        @SerializedName("entries") val entries: Int? = null,
        @SerializedName("nutrition") val nutrition: Int? = null,
        @SerializedName("question") val question: Int? = null,
        @SerializedName("mood") val mood: Int? = null,
        @SerializedName("mindfulness") val mindfulness: Int? = null,
        @SerializedName("weight") val weight: Int? = null,
        @SerializedName("blog") val blog: Int? = null,
        @SerializedName("photos") val photos: Int? = null,
        @SerializedName("water") val water: Int? = null,
        @SerializedName("heart") val heart: Int? = null,
    )

    // Values are read as Int, so if any of these keys arrives as a JSON boolean or a non-numeric
    // string, Gson fails the whole competition parse instead of leaving just that field null.
    data class MetricsTracking(
        @SerializedName("sleep") val sleep: Int? = null,
        @SerializedName("entries") val entries: Int? = null,
        @SerializedName("nutrition") val nutrition: Int? = null,
        @SerializedName("question") val question: Int? = null,
        @SerializedName("mood") val mood: Int? = null,
        @SerializedName("mindfulness") val mindfulness: Int? = null,
        @SerializedName("weight") val weight: Int? = null,
        @SerializedName("blog") val blog: Int? = null,
        @SerializedName("photos") val photos: Int? = null,
        @SerializedName("water") val water: Int? = null,
        @SerializedName("heart") val heart: Int? = null,
    )
}
