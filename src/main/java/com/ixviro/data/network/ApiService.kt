/*
 * Declares the main API's endpoints for Retrofit, which BaseApi turns into a working object with
 * Retrofit.create. Methods come in two styles: RxJava Single calls, which rely on the RxJava2 call
 * adapter BaseApi registers, and suspend functions run as coroutines. Wrapping a result in
 * Response hands a non-2xx reply back as a value to check with isSuccessful. A bare Single or a
 * suspend return type fails with HttpException instead. Bodies are parsed by the Gson converter.
 */
package com.ixviro.data.network

import com.ixviro.data.network.model.ChallangeUpdateResponse
import com.ixviro.data.network.model.CreateChallengeResponse
import com.ixviro.data.network.model.MapResponse
import com.ixviro.data.network.model.MoodValuesResponse
import com.ixviro.data.network.model.OnboardingStatusResponse
import com.ixviro.data.network.model.SetGoalResponse
import com.ixviro.data.network.model.StatsCumulativeResponse
import com.ixviro.domain.model.ActivitySpecification
import com.ixviro.domain.model.MetricRanges
import com.ixviro.domain.model.NotAnsweredQuestions
import com.ixviro.domain.model.ProgramNotice
import com.ixviro.domain.model.RegistrationFields
import com.ixviro.domain.model.RemovedImage
import com.ixviro.domain.model.Stats
import com.ixviro.domain.model.WellnessTip
import com.ixviro.domain.model.response.AddAvatarResponse
import com.ixviro.domain.model.response.AddedNewsCommentId
import com.ixviro.domain.model.response.Competition
import com.ixviro.domain.model.response.CompetitionFullData
import com.ixviro.domain.model.response.CompetitionInvite
import com.ixviro.domain.model.response.CompetitionMilestone
import com.ixviro.domain.model.response.CompetitionOpen
import com.ixviro.domain.model.response.CompetitionUserData
import com.ixviro.domain.model.response.CreateTeamAction
import com.ixviro.domain.model.response.CreateTeamInfo
import com.ixviro.domain.model.response.FindFriend
import com.ixviro.domain.model.response.FindTeam
import com.ixviro.domain.model.response.FriendWithLogs
import com.ixviro.domain.model.response.MyFriend
import com.ixviro.domain.model.response.MyTeam
import com.ixviro.domain.model.response.News
import com.ixviro.domain.model.response.NewsComment
import com.ixviro.domain.model.response.PostImageResponse
import com.ixviro.domain.model.response.PostStepsMultipleResponse
import com.ixviro.domain.model.response.PostStepsResponse
import com.ixviro.domain.model.response.ResultAction
import com.ixviro.domain.model.response.SimpleResponse
import com.ixviro.domain.model.response.SuccessAction
import com.ixviro.domain.model.response.User

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    /**
     * The body is returned bare, so an error status ends in onError with an HttpException rather
     * than a Response to inspect.
     */
    @GET("user")
    fun getUserProfile(): Single<User>

    /**
     * Gson reads the JSON object's string keys into Long map keys, so a key that is not a number
     * fails the whole parse.
     */
    @FormUrlEncoded
    @POST("find_friends")
    fun findFriends(@Field("query") query: String): Single<Response<Map<Long, FindFriend>>>

    /**
     * All three fields are always sent. previousId is a non-null Int, so it cannot be left out and
     * goes as its decimal text, e.g. 0 becomes "0".
     */
    @FormUrlEncoded
    @POST("tip")
    fun getWellnessTip(
        @Field("category") category: String, @Field("previous_id") previousId: Int,
        @Field("screen") screen: String
    ): Single<Response<WellnessTip>>

    @POST("questions")
    fun getQuestions(): Single<Response<NotAnsweredQuestions>>

    /**
     * A comment is keyed by owner_id plus the date string, the same pair getNewsComments is
     * queried with.
     */
    @FormUrlEncoded
    @POST("journal/comment/add")
    fun addNewsComment(
        @Field("owner_id") userId: Long,
        @Field("date") newsDate: String, @Field("content") text: String
    ): Single<Response<AddedNewsCommentId>>

    @FormUrlEncoded
    @POST("journal/comment/delete")
    fun deleteNewsComment(@Field("comment_id") commentId: Long): Single<Response<SuccessAction>>

    @FormUrlEncoded
    @POST("journal/comments")
    fun getNewsComments(
        @Field("owner_id") userId: Long,
        @Field("date") newsDate: String
    ): Single<Response<List<NewsComment>>>

    @FormUrlEncoded
    @POST("journal/feed")
    fun getNewsFeed(
        @Field("filter") filter: String,
        @Field("from_date") fromDate: String
    ): Single<Response<List<News>>>

    /**
     * Retrofit URL-encodes the id into the path, and the reply is parsed as a list even though one
     * id is asked for.
     */
    @POST("journal/feed/{news_id}")
    fun getNews(@Path("news_id") newsId: Long): Single<Response<List<News>>>

    @HTTP(method = "DELETE", path = "delete_image", hasBody = true)
    fun deleteImage(@Body body: RemovedImage): Single<Response<PostImageResponse>>

    @POST("competitions")
    fun getCompetitions(): Single<Response<Map<Long, Competition>>>

    @POST("competitions/open")
    fun getCompetitionsOpen(): Single<Response<Map<Long, CompetitionOpen>>>

    @POST("competition/{competitionId}")
    fun getCompetition(@Path("competitionId") competitionId: Long): Single<Response<CompetitionFullData>>

    @POST("competition/data/{competitionId}")
    fun getCompetitionUsersData(@Path("competitionId") competitionId: Long): Single<Response<Map<String, CompetitionUserData>>>

    @POST("competition/{competitionId}/milestones")
    fun getCompetitionMilestones(@Path("competitionId") competitionId: Long): Single<Response<Map<Long, CompetitionMilestone>>>

    @POST("competition/join/{competition_id}")
    fun joinCompetitionOpen(@Path("competition_id") competitionId: Long): Single<Response<SuccessAction>>

    @POST("competitions/invites")
    fun getCompetitionInvites(): Single<Response<Map<Long, CompetitionInvite>>>

    /**
     * Response.body() is null on a non-2xx reply, so the Boolean only means something after
     * isSuccessful is checked.
     */
    @POST("invite_accept/{invite_id}")
    fun acceptCompetitionInvite(@Path("invite_id") inviteId: Long): Single<Response<Boolean>>

    @POST("invite_decline/{invite_id}")
    fun declineCompetitionInvite(@Path("invite_id") inviteId: Long): Single<Response<Boolean>>

    /**
     * LinkedHashMap keeps the notices in the JSON key order. As a bare Single, an error status
     * ends in onError.
     */
    @POST("notices")
    fun getNotices(): Single<LinkedHashMap<Int, ProgramNotice>>

    /**
     * Multipart here only carries the token as a named text part, while the notice id goes in the
     * path.
     */
    @Multipart
    @POST("notice/dismiss/{id}")
    fun dismissNotice(
        @Path("id") noticeId: Int,
        @Part("token") token: RequestBody
    ): Single<Response<Boolean>>

    /**
     * This is the same endpoint as findTeams but has no form field, so no query is sent at all.
     */
    @POST("teams/search")
    fun getAllTeams(): Single<Response<List<FindTeam>>>

    @FormUrlEncoded
    @POST("teams/search")
    fun findTeams(@Field("query") query: String): Single<Response<List<FindTeam>>>

    @POST("teams")
    fun getTeams(): Single<Response<Map<Long, MyTeam>>>

    @POST("teams/join/{team_id}")
    fun joinTeam(@Path("team_id") teamId: Long): Single<Response<SuccessAction>>

    @POST("teams/leave/{team_id}")
    fun leaveTeam(@Path("team_id") teamId: Long): Single<Response<SuccessAction>>

    @POST("friend_requests")
    fun getFriendRequests(): Single<Response<Map<Long, MyFriend>>>

    @POST("friends")
    fun getFriends(): Single<Response<Map<Long, MyFriend>>>

    @POST("befriend/{user_id}")
    fun addFriend(@Path("user_id") userId: Long): Single<Response<ResultAction>>

    @POST("unfriend/{user_id}")
    fun removeFriend(@Path("user_id") userId: Long): Single<Response<ResultAction>>

    @POST("friend/{userId}")
    fun getFriend(@Path("userId") userId: Long): Single<Response<FriendWithLogs>>

    @POST("teams/info")
    fun getTeamsInfo(): Single<Response<CreateTeamInfo>>

    @FormUrlEncoded
    @POST("teams/create")
    fun createTeam(@Field("team_name") name: String): Single<Response<CreateTeamAction>>

    /**
     * The image part has no name in the annotation because MultipartBody.Part carries its own
     * Content-Disposition. Its type is non-null, so every call must include one.
     */
    @Multipart
    @POST("team/comment/{team_id}")
    fun addTeamComment(
        @Path("team_id") teamId: Long,
        @Part("token") token: RequestBody,
        @Part("comment") comment: RequestBody,
        @Part image: MultipartBody.Part
    ): Single<Response<ResultAction>>

    @Multipart
    @POST("competition/comment/{competition_id}")
    fun addCompetitionComment(
        @Path("competition_id") competitionId: Long,
        @Part("token") token: RequestBody,
        @Part("comment") comment: RequestBody,
        @Part image: MultipartBody.Part
    ): Single<Response<ResultAction>>

    /**
     * From here, suspend functions return the body directly and throw HttpException on an error
     * status, so callers use try/catch rather than Response checks.
     */
    @POST("metric_value_ranges")
    suspend fun getMetricRanges(): MetricRanges

    @POST("activities")
    suspend fun getExercises(): Map<String, ActivitySpecification>

    /**
     * ActivityModelMapper.toMoodValues turns this raw response into MoodValues, replacing null
     * lists with empty ones and dropping null entries.
     */
    @POST("mood_values")
    suspend fun getMoodValues(): MoodValuesResponse

    @FormUrlEncoded
    @POST("post_metric")
    suspend fun postMetric(
        @Field("metric_type") type: String,
        @Field("metric_date") date: String,
        @Field("metric_value") value: Int,
        @Field("metric_text") text: String
    ): SimpleResponse

    /**
     * There is no return type, so the result is Unit and the body is discarded. Only failures
     * reach the caller, as exceptions.
     */
    @FormUrlEncoded
    @POST("post_metric_multiple")
    suspend fun postMetricsMultiple(@Field("entries") entries: String)

    /**
     * Each text part is a RequestBody the caller builds with its own media type, and the date
     * travels as text like the token.
     */
    @Multipart
    @POST("post_image")
    suspend fun postImage(
        @Part("token") token: RequestBody,
        @Part("date") date: RequestBody,
        @Part image: MultipartBody.Part
    ): PostImageResponse

    @Multipart
    @POST("add_avatar")
    fun addAvatar(
        @Part("token") token: RequestBody, @Part image: MultipartBody.Part
    ): Single<Response<List<AddAvatarResponse>>>

    @FormUrlEncoded
    @POST("post_steps_multiple")
    fun postStepsMultiple(@Field("entries") entries: String): Single<Response<PostStepsMultipleResponse>>

    /**
     * The Kotlin defaults leave blog and visibility null, and Retrofit leaves null fields out of
     * the form. The FieldMap adds one field per entry, so the empty default adds none.
     */
    @FormUrlEncoded
    @POST("post_steps")
    suspend fun postSteps(
        @Field("steps") steps: Int,
        @Field("date") date: String,
        @Field("blog") blog: String? = null,
        @Field("visibility") visibility: Int? = null,
        @FieldMap activities: Map<String, Int> = emptyMap()
    ): PostStepsResponse

    @FormUrlEncoded
    @POST("sns-push-notification/user")
    fun subscribeARN(@Field("target_arn") targetARN: String): Single<Response<HashMap<String, String>>>

    @FormUrlEncoded
    @POST("settings")
    fun changeSettings(
        @Field("setting") setting: String,
        @Field("value") value: String
    ): Single<Response<SuccessAction>>

    /**
     * A DELETE request carries no form body, so token and target_arn travel as URL-encoded query
     * parameters.
     */
    @DELETE("sns-push-notification/user")
    fun unsubscribeARN(
        @Query("token") token: String, @Query("target_arn") targetARN: String
    ): Single<Response<HashMap<String, String>>>

    /**
     * The path segment is fixed, so this call takes no argument and always asks for the same set
     * of fields.
     */
    @GET("programs/registration_fields/575")
    suspend fun getRegistrationFields(): RegistrationFields

    /**
     * Retrofit sends the Float as its toString text, so a goal of 10000f goes out as "10000.0".
     */
    @FormUrlEncoded
    @POST("set_goal")
    suspend fun setGoal(@Field("goal") value: Float, @Field("type") type: String): SetGoalResponse

    @FormUrlEncoded
    @POST("user_mobilehealth_connect/on")
    fun mobileHealthOn(
        @Field("type") type: String
    ): Single<Response<SuccessAction>>

    @FormUrlEncoded
    @POST("user_mobilehealth_connect/off")
    fun mobileHealthOff(
        @Field("type") type: String
    ): Single<Response<SuccessAction>>

    /**
     * from is sent exactly as given and number as decimal text. The body is parsed straight into
     * the domain Stats, with no mapper in between.
     */
    @FormUrlEncoded
    @POST("stats")
    suspend fun getStats(
        @Field("from") from: String,
        @Field("number") number: Int
    ): com.ixviro.domain.model.Stats

    /**
     * UserModelMapper.toStatsCumulative maps this response and throws NullPointerException when
     * allTime is absent.
     */
    @POST("stats_cumulative/{id}")
    suspend fun statsCumulative(@Path("id") userId: Long): StatsCumulativeResponse

    @POST("onboarding_status")
    suspend fun onboardingStatus(): List<OnboardingStatusResponse>

    /**
     * CompetitionsModelMapper.toMap maps each MapResponse, turning null text fields into empty
     * strings.
     */
    @POST("competitions/maps")
    suspend fun getMaps(): List<MapResponse>

    /**
     * Every field except allowActivities is a string sent verbatim. map_id is only part of
     * creation, since updateChallenge has no such field.
     */
    @FormUrlEncoded
    @POST("competitions/create")
    suspend fun createChallenge(
        @Field("start") start: String,
        @Field("end") end: String,
        @Field("daily_goal") dailyGoal: String,
        @Field("name") name: String,
        @Field("at_stake") atStake: String,
        @Field("allow_activities") allowActivities: Int,
        @Field("map_id") mapId: String,
    ): CreateChallengeResponse

    /**
     * The id fills the path and the invitee goes in the form body. The Unit result means only
     * failures are reported.
     */
    @POST("competition/{id}/invite")
    @FormUrlEncoded
    suspend fun inviteToChallenge(
        @Path("id") competitionId: Long,
        @Field("invitee_user_id") userId: Long
    )

    @POST("competition/invitees/{id}")
    suspend fun challengeInvitees(@Path("id") competitionId: Long): HashMap<String, String>

    @POST("competition/delete/{id}")
    suspend fun deleteCompetition(@Path("id") competitionId: Long)

    /**
     * This takes the same fields as createChallenge minus map_id, and the path id chooses which
     * competition changes.
     */
    @FormUrlEncoded
    @POST("competition/update/{id}")
    suspend fun updateChallenge(
        @Path("id") competitionId: Long,
        @Field("start") start: String,
        @Field("end") end: String,
        @Field("daily_goal") dailyGoal: String,
        @Field("name") name: String,
        @Field("at_stake") atStake: String,
        @Field("allow_activities") allowActivities: Int
    ): ChallangeUpdateResponse
}
