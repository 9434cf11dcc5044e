/*
 * Declares the v3 REST API as a Retrofit service interface: each annotated method maps to one HTTP
 * endpoint, and Retrofit builds the request from the method's path, query, form, multipart or body
 * parameters. Most methods are suspend functions, so callers run them in a coroutine and get the
 * decoded body back directly. Only refreshToken and exchangeLegacyToken return a Call, which the
 * caller must execute or enqueue itself. Results come wrapped in DataResponse, or in
 * PagingDataResponse for paged lists. The interface keeps no state, and no method here depends on
 * another having been called first.
 */
package com.ixviro.data.network.service

import com.ixviro.data.network.model.v3.dto.ActivitySpecificationDto
import com.ixviro.data.network.model.v3.dto.AppVersionStatusDto
import com.ixviro.data.network.model.v3.dto.CompetitionDto
import com.ixviro.data.network.model.v3.dto.CompetitionMilestoneDto
import com.ixviro.data.network.model.v3.dto.CompetitionUserDataDto
import com.ixviro.data.network.model.v3.dto.FriendMemberDto
import com.ixviro.data.network.model.v3.dto.InviteDto
import com.ixviro.data.network.model.v3.dto.JournalDto
import com.ixviro.data.network.model.v3.dto.MemberNotificationDto
import com.ixviro.data.network.model.v3.dto.MemberTeamDto
import com.ixviro.data.network.model.v3.dto.MetricRangesDto
import com.ixviro.data.network.model.v3.dto.MoodValuesDto
import com.ixviro.data.network.model.v3.dto.OnboardingStatusDto
import com.ixviro.data.network.model.v3.dto.ProgramInfoDto
import com.ixviro.data.network.model.v3.dto.SearchMemberDto
import com.ixviro.data.network.model.v3.dto.StepDataDto
import com.ixviro.data.network.model.v3.dto.TeamDto
import com.ixviro.data.network.model.v3.dto.UserDto
import com.ixviro.data.network.model.v3.dto.WellnessTipDto
import com.ixviro.data.network.model.v3.filter.ChallengeIncludeRelation
import com.ixviro.data.network.model.v3.filter.InviteIncludeRelation
import com.ixviro.data.network.model.v3.filter.InviteType
import com.ixviro.data.network.model.v3.filter.JournalFilter
import com.ixviro.data.network.model.v3.filter.MemberInvitesFilter
import com.ixviro.data.network.model.v3.request.AddMembersToChallengeRequest
import com.ixviro.data.network.model.v3.request.RegisterDeviceRequest
import com.ixviro.data.network.model.v3.request.SetMetricGoalsRequest
import com.ixviro.data.network.model.v3.request.StoreBulkJournalRequest
import com.ixviro.data.network.model.v3.request.StoreInviteRequest
import com.ixviro.data.network.model.v3.request.StoreJournalRequest
import com.ixviro.data.network.model.v3.response.DataResponse
import com.ixviro.data.network.model.v3.response.LoginResponse
import com.ixviro.data.network.model.v3.response.LoginWithCodeResponse
import com.ixviro.data.network.model.v3.response.PagingDataResponse
import com.ixviro.data.network.model.v3.response.RefreshResponse
import com.ixviro.data.network.model.v3.response.ValidicConnectResponse

import retrofit2.Call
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

import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Retrofit creates the implementation at run time. Every path here lacks a leading slash, so each
 * one is resolved relative to the base URL's path and does not replace it.
 */
interface ApiV3Service {

    // Auth
    @FormUrlEncoded
    @POST("onetime-token")
    suspend fun sendKeyToEmail(
        @Field("email") email: String
    )

    /**
     * The code and email are sent form-encoded; a null email (a sign-in link) is left out. The
     * response wraps LoginWithCodeResponse in DataResponse.
     */
    @FormUrlEncoded
    @POST("onetime-token/validate")
    suspend fun logInWithCode(
        @Field("loginCode") code: String,
        @Field("email") email: String?
    ): DataResponse<LoginWithCodeResponse>

    /**
     * This returns a Call rather than suspending, so it can be run synchronously with execute()
     * outside a coroutine. The refresh token travels as a query parameter on a GET.
     */
    @GET("refresh")
    fun refreshToken(
        @Query("refreshToken") refreshToken: String
    ): Call<RefreshResponse>

    /**
     * Credentials are sent form-encoded. When the caller omits rememberMe, the default 0 is sent
     * as rememberMe=0.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("rememberMe") rememberMe: Int = 0
    ): LoginResponse

    /**
     * This posts to the same login endpoint as login, but sends a token field instead of username
     * and password. Like refreshToken, it returns a Call that the caller must execute or enqueue.
     */
    @FormUrlEncoded
    @POST("login")
    fun exchangeLegacyToken(
        @Field("token") legacyToken: String,
        @Field("rememberMe") rememberMe: Int = 0
    ): Call<LoginResponse>

    /**
     * The three includeRelation[] entries are fixed in the relative URL, so every call asks for
     * program, externalDevice and walkData together with the user.
     */
    @GET("authuser?includeRelation[]=program&includeRelation[]=externalDevice&includeRelation[]=walkData")
    suspend fun getUser(): DataResponse<UserDto>

    /**
     * When forMembers is left at its default, the request carries forMembers=1 next to the
     * programId.
     */
    @GET("activities")
    suspend fun getActivities(
        @Query("programId") programId: String,
        @Query("forMembers") forMembers: Int = 1
    ): DataResponse<List<ActivitySpecificationDto>>

    // App Update
    @GET("mobile/update-check/Android/{BuildNumber}")
    suspend fun checkForUpdates(
        @Path("BuildNumber") buildNumber: String
    ): DataResponse<AppVersionStatusDto>

    // Onboarding
    @POST("onboarding_status/{memberId}")
    suspend fun getOnboardingStatus(@Path("memberId") id: String): List<OnboardingStatusDto>

    // Members
    @GET("members/{memberId}")
    suspend fun getMember(@Path("memberId") memberId: String): DataResponse<UserDto>

    /**
     * Every form field is nullable and defaults to null. Retrofit leaves null fields out, so only
     * the fields the caller sets are sent: updateMember(id, firstName = "A") posts just
     * firstName=A. Numbers and flags must be turned into strings by the caller.
     */
    @FormUrlEncoded
    @POST("members/{memberId}")
    suspend fun updateMember(
        @Path("memberId") id: String,
        @Field("username") username: String? = null,
        @Field("firstName") firstName: String? = null,
        @Field("lastName") lastName: String? = null,
        @Field("email") email: String? = null,
        @Field("timezone") timezone: String? = null,
        @Field("friendsViewable") friendsViewable: String? = null,
        @Field("showMyActivity") showMyActivity: String? = null,
        @Field("profileText") profileText: String? = null,
        @Field("locationText") locationText: String? = null,
        @Field("allowComments") allowComments: String? = null,
        @Field("notificationPreference") notificationPreference: String? = null,
        @Field("units") units: String? = null,
        @Field("strideLength") strideLength: String? = null,
        @Field("dailyStepGoal") dailyStepGoal: String? = null,
        @Field("stepReminder") stepReminder: String? = null,
        @Field("stepReminderEmail") stepReminderEmail: String? = null,
        @Field("stepReminderFrequency") stepReminderFrequency: String? = null,
        @Field("stepReminderTime") stepReminderTime: String? = null,
        @Field("adminEmails") administratorEmails: String? = null,
        @Field("weeklyStatsEmails") statsEmails: String? = null,
        @Field("milestoneEmails") milestoneEmails: String? = null,
        @Field("badgeEmails") badgeEmails: String? = null,
        @Field("affiliation") affiliation: String? = null
    ): DataResponse<UserDto>

    @Multipart
    @POST("members/{memberId}")
    suspend fun updateMemberImage(
        @Path("memberId") id: String,
        @Part image: MultipartBody.Part
    ): DataResponse<UserDto>

    /**
     * This has no return value, so success means only that no exception was thrown. With suspend
     * methods, a non-2xx reply surfaces as an HttpException.
     */
    @DELETE("members/{memberId}")
    suspend fun destroyMember(@Path("memberId") id: String)

    // Teams
    @GET("members/{memberId}/teams")
    suspend fun getMemberTeams(@Path("memberId") memberId: String): DataResponse<List<MemberTeamDto>>

    /**
     * The new team is named and tied to a program in one form post, and the created team comes
     * back wrapped in DataResponse.
     */
    @FormUrlEncoded
    @POST("teams")
    suspend fun createTeam(
        @Field("name") name: String,
        @Field("programId") programId: String
    ): DataResponse<TeamDto>

    /**
     * Each map entry becomes one form field, with the key used as the field name. The caller
     * therefore chooses the field names the server sees for the member ids.
     */
    @FormUrlEncoded
    @POST("teams/{teamId}/add-member")
    suspend fun addMembersToTeam(
        @Path("teamId") teamId: String,
        @FieldMap membersIds: Map<String, String>
    )

    // Friends
    @GET("members/{memberId}/friends")
    suspend fun getMemberFriends(@Path("memberId") memberId: String): DataResponse<List<FriendMemberDto>>

    /**
     * When invitePrimaryId is null it is left out of the form, and only friendId is posted.
     */
    @FormUrlEncoded
    @POST("members/{memberId}/add-friend")
    suspend fun addMemberFriend(
        @Path("memberId") memberId: String,
        @Field("friendId") friendId: String,
        @Field("invitePrimaryId") invitePrimaryId: String?
    )

    /**
     * This form-posts the friendId to remove. It returns nothing, so a non-2xx reply is signalled
     * only by an exception.
     */
    @FormUrlEncoded
    @POST("members/{memberId}/remove-friend")
    suspend fun removeMemberFriend(
        @Path("memberId") memberId: String,
        @Field("friendId") friendId: String
    )

    // Journals
    @GET("journals/{journalId}")
    suspend fun getJournalById(@Path("journalId") journalId: Long): DataResponse<JournalDto>

    /**
     * The request object is serialized by the converter factory as the body, and the stored
     * journal is returned.
     */
    @POST("journals")
    suspend fun storeJournal(@Body request: StoreJournalRequest): DataResponse<JournalDto>

    /**
     * This sends many entries in one body and returns nothing, so the caller gets no stored ids
     * back.
     */
    @POST("journals/bulk")
    suspend fun storeBulkJournal(@Body request: StoreBulkJournalRequest)

    /**
     * This reuses StoreJournalRequest from storeJournal, but posts it to the journal's own path to
     * change an existing entry.
     */
    @POST("journals/{journalId}")
    suspend fun updateJournal(
        @Path("journalId") journalId: String,
        @Body request: StoreJournalRequest
    ): DataResponse<JournalDto>

    /**
     * page, perPage, startDate and endDate are dropped from the query when null, so paging and
     * dates are optional. includeComments and filter are always sent. The filter reaches the query
     * through Retrofit's string converter, which by default uses toString().
     */
    @GET("members/{memberId}/journals")
    suspend fun getMemberJournalList(
        @Path("memberId") memberId: String,
        @Query("page") page: Int? = null,
        @Query("perPage") perPage: Int? = null,
        @Query("startDate") startDate: String? = null,
        @Query("endDate") endDate: String? = null,
        @Query("includeComments") includeComments: Int,
        @Query("filter") filter: JournalFilter
    ): PagingDataResponse<JournalDto>

    /**
     * friends is an integer flag, and page and perPage are required, so every call asks for one
     * explicit page.
     */
    @GET("programs/{programId}/journals")
    suspend fun getProgramJournals(
        @Path("programId") programId: String,
        @Query("friends") friends: Int,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): PagingDataResponse<JournalDto>

    /**
     * This deletes a comment by its id and returns nothing.
     */
    @DELETE("journal-comments/{id}")
    suspend fun destroyJournalComment(@Path("id") commentId: String)

    /**
     * The comment is form-posted with its journalId and text.
     */
    @FormUrlEncoded
    @POST("journal-comments")
    suspend fun storeJournalComment(
        @Field("journalId") journalId: String,
        @Field("text") text: String
    )

    @Multipart
    @POST("journals/{journalId}")
    suspend fun storeJournalImage(
        @Path("journalId") journalId: String,
        @Part image: MultipartBody.Part
    )

    /**
     * The image is removed with a POST to a sub-path, not with a DELETE.
     */
    @POST("journals/{journalId}/destroy-image")
    suspend fun destroyJournalImage(@Path("journalId") journalId: String)

    // Step Data
    @GET("members/{memberId}/step-data?paginate=0")
    suspend fun getMemberStepData(
        @Path("memberId") id: Long,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String
    ): DataResponse<List<StepDataDto>>

    // Invites
    @GET("members/{memberId}/invites")
    suspend fun getMemberInvites(
        @Path("memberId") memberId: String,
        @Query("recipient") recipient: Int,
        @Query("type") type: InviteType,
        @Query("includeRelation") includeRelation: InviteIncludeRelation? = null,
        @Query("filter") filter: MemberInvitesFilter? = null
    ): DataResponse<List<InviteDto>>

    /**
     * The invite goes out as a serialized body, and no created invite is returned.
     */
    @POST("invites")
    suspend fun storeInvite(@Body request: StoreInviteRequest)

    /**
     * Only non-null flags are sent, so one field can be set on its own: updateInvite(id, accepted
     * = 1) posts just accepted=1.
     */
    @FormUrlEncoded
    @POST("invites/{inviteId}")
    suspend fun updateInvite(
        @Path("inviteId") inviteId: String,
        @Field("viewed") viewed: Int? = null,
        @Field("accepted") accepted: Int? = null,
        @Field("denied") denied: Int? = null
    ): DataResponse<InviteDto>

    // Challenges
    @GET("members/{memberId}/challenges")
    suspend fun getMemberCompetitions(
        @Path("memberId") memberId: String,
        @Query("includeRelation") includeRelation: ChallengeIncludeRelation? = null
    ): DataResponse<List<CompetitionDto>>

    /**
     * status=archived is fixed in the relative URL. Retrofit appends includeRelation after it, and
     * leaves it out when null.
     */
    @GET("members/{memberId}/challenges?status=archived")
    suspend fun getMemberArchivedCompetitions(
        @Path("memberId") memberId: String,
        @Query("includeRelation") includeRelation: ChallengeIncludeRelation? = null
    ): DataResponse<List<CompetitionDto>>

    /**
     * One challenge is fetched by id, wrapped in DataResponse.
     */
    @GET("challenges/{challengeId}")
    suspend fun getChallenge(@Path("challengeId") challengeId: String): DataResponse<CompetitionDto>

    /**
     * The leaderboard is paged, and page and perPage must both be given.
     */
    @GET("challenges/{challengeId}/leaderboard")
    suspend fun getChallengeLeaderboard(
        @Path("challengeId") challengeId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): PagingDataResponse<CompetitionUserDataDto>

    /**
     * This sends members as a serialized body rather than as form fields, unlike addMembersToTeam.
     */
    @POST("challenges/{challengeId}/add-member")
    suspend fun addMembersToChallenge(
        @Path("challengeId") challengeId: String,
        @Body request: AddMembersToChallengeRequest
    )

    /**
     * The text is passed as a RequestBody, so Retrofit writes it out as given. The Long id goes
     * through the converter factory instead. A null image part is left out.
     */
    @Multipart
    @POST("discussions")
    suspend fun addChallengeComment(
        @Part("challengeId") challengeId: Long,
        @Part("text") text: RequestBody,
        @Part image: MultipartBody.Part?
    )

    /**
     * This uses the same discussions endpoint and part layout as addChallengeComment. The only
     * change is that a teamId part takes the place of challengeId.
     */
    @Multipart
    @POST("discussions")
    suspend fun addTeamComment(
        @Part("teamId") teamId: Long,
        @Part("text") text: RequestBody,
        @Part image: MultipartBody.Part?
    )

    /**
     * includeRelation is dropped from the query when null.
     */
    @GET("programs/{programId}/challenges")
    suspend fun getProgramActiveCompetitions(
        @Path("programId") programId: String,
        @Query("includeRelation") includeRelation: ChallengeIncludeRelation? = null
    ): DataResponse<List<CompetitionDto>>

    /**
     * Milestones are limited to one challenge through the required challengeId query.
     */
    @GET("members/{memberId}/milestones")
    suspend fun getMemberMilestones(
        @Path("memberId") memberId: String,
        @Query("challengeId") challengeId: String
    ): DataResponse<List<CompetitionMilestoneDto>>

    // Search
    @GET("programs/{programId}/team-search")
    suspend fun searchProgramTeams(
        @Path("programId") programId: String,
        @Query("searchString") searchString: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): PagingDataResponse<TeamDto>

    /**
     * This returns the program's teams one page at a time, without a search string.
     */
    @GET("programs/{programId}/teams")
    suspend fun getProgramTeams(
        @Path("programId") programId: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): PagingDataResponse<TeamDto>

    /**
     * This has the same paging shape as searchProgramTeams, but returns members that match
     * searchString.
     */
    @GET("programs/{programId}/member-search")
    suspend fun searchProgramMembers(
        @Path("programId") programId: String,
        @Query("searchString") searchString: String,
        @Query("page") page: Int,
        @Query("perPage") perPage: Int
    ): PagingDataResponse<SearchMemberDto>

    // Notifications
    @FormUrlEncoded
    @POST("mobile/push-notification")
    suspend fun saveARN(@Field("targetArn") targetArn: String)

    @HTTP(method = "DELETE", path = "mobile/push-notification", hasBody = true)
    suspend fun removeARN(@Body params: Map<String, String>)

    /**
     * This wraps the ARN in the single-key map that the DELETE body needs.
     */
    suspend fun removeARN(targetArn: String) = removeARN(mapOf("targetArn" to targetArn))

    /**
     * Dismissal is a bodiless POST on the notice's path.
     */
    @POST("notices/{notificationId}/dismiss")
    suspend fun dismissMemberNotification(@Path("notificationId") notificationId: String)

    /**
     * The notices for one member are returned as a list inside DataResponse.
     */
    @GET("members/{memberId}/notices")
    suspend fun getMemberNotifications(@Path("memberId") memberId: String): DataResponse<List<MemberNotificationDto>>

    /**
     * The goals travel as a serialized body, and nothing is returned.
     */
    @POST("members/{memberId}/metric-goals")
    suspend fun setMetricGoals(
        @Path("memberId") id: String,
        @Body request: SetMetricGoalsRequest
    )

    // Devices
    @POST("devices/register-device")
    suspend fun registerDevice(@Body registerDeviceRequest: RegisterDeviceRequest)

    /**
     * This is a bodiless POST with no result, so success shows only as the absence of an
     * exception.
     */
    @POST("devices/sync")
    suspend fun syncDevice()

    /**
     * This carries no member or device id, so the request itself names no target.
     */
    @DELETE("devices/disconnect")
    suspend fun disconnectDevice()

    /**
     * The connect data comes back inside DataResponse.
     */
    @GET("devices/validic/connect-request")
    suspend fun getValidicConnectData(): DataResponse<ValidicConnectResponse>

    // Misc
    @GET("programs/wellness-tips/{category}")
    suspend fun getWellnessTips(@Path("category") category: String): DataResponse<List<WellnessTipDto>>

    /**
     * programUrl is inserted as a path segment, and Retrofit URL-encodes it by default.
     */
    @GET("registration/{programUrl}")
    suspend fun getProgramInfo(@Path("programUrl") programUrl: String): DataResponse<ProgramInfoDto>

    /**
     * This takes no parameters and returns the ranges wrapped in DataResponse.
     */
    @GET("wellness-metric-ranges")
    suspend fun getMetricRanges(): DataResponse<MetricRangesDto>

    /**
     * This takes no parameters and returns the mood values wrapped in DataResponse.
     */
    @GET("mood-values")
    suspend fun getMoodValues(): DataResponse<MoodValuesDto>

    /**
     * The value passed as email is posted under the form field name memberId.
     */
    @FormUrlEncoded
    @POST("forgot-password")
    suspend fun forgotPassword(@Field("memberId") email: String)
}
