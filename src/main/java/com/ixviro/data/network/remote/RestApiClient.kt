/*
 * Implements the app's remote client contract by forwarding each call to a network interface, or
 * to an auth service for login, and reshaping the results as RxJava Singles or Completables, with
 * one suspending call. Many server responses arrive as keyed maps, which are flattened into lists,
 * sometimes copying each key into the item's id. Dates are turned into request strings by the
 * shared date formatters before sending. Calls that need the stored token read it from the
 * reactive key-value storage, either blocking at call time or lazily at subscription. Multipart
 * uploads share one helper that picks the media type, and removals go through a private helper
 * that sends a raw DELETE request with a JSON body.
 */
package com.ixviro.data.network.remote

import android.webkit.MimeTypeMap
import com.google.gson.Gson
import com.ixviro.data.network.ApiClient
import com.ixviro.data.network.AuthService
import com.ixviro.data.persistance.RxKeyValueStorage
import com.ixviro.domain.model.ActivitySpecification
import com.ixviro.domain.model.LogInBody
import com.ixviro.domain.model.LoginResponse
import com.ixviro.domain.model.Message
import com.ixviro.domain.model.MetricRanges
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.NewsFilter
import com.ixviro.domain.model.NotAnsweredQuestions
import com.ixviro.domain.model.ProgramNotice
import com.ixviro.domain.model.RegistrationFields
import com.ixviro.domain.model.RemovedActivity
import com.ixviro.domain.model.RemovedImage
import com.ixviro.domain.model.Stats
import com.ixviro.domain.model.Token
import com.ixviro.domain.model.UserRestore
import com.ixviro.domain.model.UserSignUp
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
import com.ixviro.presentation.utils.DateTimeFormatter
import com.ixviro.presentation.utils.daysBetweenTwoDate
import com.ixviro.presentation.utils.extensions.toData
import com.ixviro.presentation.utils.format.DateFormat
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.rx2.await
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class RestApiClient constructor (
    private val api: Api,
    private val rxKeyValueStorage: RxKeyValueStorage,
    private val authService: AuthService
) : ApiClient {
    override fun logIn(username: String, password: String): Single<LoginResponse> {
        return authService.logIn(LogInBody(username, password)).toData()
    }

    override fun singUp(user: UserSignUp): Single<Token> {
        return api.signUp(user).toData()
    }

    override fun restore(user: UserRestore): Single<Message> {
        return api.restore(user).toData()
    }

    override fun getRegistrationFields(): Single<RegistrationFields> {
        return api.getRegistrationFields().toData()
    }

    override fun getUserProfile(): Single<User> {
        return api.getUserProfile()
    }

    /**
     * Each map entry yields a one-element list, so flatMap acts as a plain map that copies the key
     * into the team's id, for example key 5 with a team whose id is unset gives that team with id
     * 5.
     */
    override fun getTeams(): Single<List<MyTeam>> {
        return api.getTeams().toData()
            .map { teams ->
                teams.flatMap {
                    mutableListOf(it.value.copy(id = it.key))
                }
            }
    }

    override fun getAllTeams(): Single<List<FindTeam>> {
        return api.getAllTeams().toData()
    }

    override fun findTeams(query: String): Single<List<FindTeam>> {
        return api.findTeams(query).toData()
    }

    override fun joinTeam(teamId: Long): Single<SuccessAction> {
        return api.joinTeam(teamId).toData()
    }

    override fun leaveTeam(teamId: Long): Single<SuccessAction> {
        return api.leaveTeam(teamId).toData()
    }

    override fun getFriends(): Single<List<MyFriend>> {
        // Only the map values are kept, so the keys are dropped and the list follows the map's
        // iteration order.
        return api.getFriends().toData().map { it.values.toList() }
    }

    override fun findFriends(query: String): Single<List<FindFriend>> {
        return api.findFriends(query).toData().map { it.values.toList() }
    }

    override fun getFriend(userId: Long): Single<FriendWithLogs> {
        // The nested user gets the id that was asked for, so later code can read it from the
        // result itself.
        return api.getFriend(userId).toData()
            .map { it.copy(user = it.user.copy(id = userId)) }
    }

    /**
     * The day count sent is the larger of the requested count, or 1 when null, and the gap
     * daysBetweenTwoDate reports between now and from, for example count 3 with a ten-day gap
     * sends 10, and count 30 with a seven-day gap sends 30.
     */
    override fun getStats(from: Date, count: Int?): Single<Stats> {
        return api.getStats(
            DateFormat.getServerFormat().format(from),
            max(count ?: 1, Date().daysBetweenTwoDate(from))
        ).toData()
    }

    override fun getNewsFeed(filter: NewsFilter): Single<List<News>> {
        // The enum constant's name is lowercased with a fixed US locale, so the value sent does
        // not change with the device language.
        return api.getNewsFeed(
            filter.name.lowercase(Locale.US),
            DateTimeFormatter.currentDateForRequest
        )
            .toData()
    }

    override fun getNews(newsId: Long): Single<News> {
        // The server returns a list, and only its first item is used; an empty list makes first()
        // throw NoSuchElementException, which the Single delivers as an error.
        return api.getNews(newsId).toData().map { it.first() }
    }

    override fun getNewsComments(userId: Long, newsDate: Date): Single<List<NewsComment>> {
        return api.getNewsComments(
            userId,
            DateTimeFormatter.convertDateForRequest(newsDate)
        ).toData()
    }

    override fun addNewsComment(
        userId: Long,
        newsDate: Date,
        text: String
    ): Single<AddedNewsCommentId> {
        return api
            .addNewsComment(userId, DateTimeFormatter.convertDateForRequest(newsDate), text)
            .toData()
    }

    override fun deleteNewsComment(commentId: Long): Single<SuccessAction> {
        return api
            .deleteNewsComment(commentId)
            .toData()
    }

    override fun addFriend(userId: Long): Single<ResultAction> {
        return api.addFriend(userId).toData()
    }

    override fun removeFriend(userId: Long): Single<ResultAction> {
        return api.removeFriend(userId).toData()
    }

    override fun getCompetitions(): Single<List<Competition>> {
        return api.getCompetitions().toData().map { it.values.toList() }
    }

    override fun getCompetition(competitionId: Long): Single<CompetitionFullData> {
        return api.getCompetition(competitionId).toData()
    }

    override fun getCompetitionUsersData(competitionId: Long): Single<List<CompetitionUserData>> {
        return api.getCompetitionUsersData(competitionId).toData().map { it.values.toList() }
    }

    override fun getCompetitionMilestones(competitionId: Long): Single<List<CompetitionMilestone>> {
        // Same key-to-id copy as getTeams, applied to each milestone.
        return api.getCompetitionMilestones(competitionId)
            .toData()
            .map {
                it.flatMap { milestone ->
                    mutableListOf(milestone.value.copy(id = milestone.key))
                }
            }
    }

    override fun getCompetitionsOpen(): Single<List<CompetitionOpen>> {
        return api.getCompetitionsOpen().toData().map { it.values.toList() }
    }

    override fun getCompetitionsInvites(): Single<List<CompetitionInvite>> {
        return api.getCompetitionInvites().toData().map { it.values.toList() }
    }

    override fun joinCompetitionOpen(competitionId: Long): Single<SuccessAction> {
        return api.joinCompetitionOpen(competitionId).toData()
    }

    override fun acceptCompetitionInvite(inviteId: Long): Single<Boolean> {
        return api.acceptCompetitionInvite(inviteId).toData()
    }

    override fun declineCompetitionInvite(inviteId: Long): Single<Boolean> {
        return api.declineCompetitionInvite(inviteId).toData()
    }

    override fun postMetric(
        metricType: MetricType,
        date: Date,
        value: Int
    ): Single<SimpleResponse> {
        return api.postMetric(
            metricType.value,
            DateTimeFormatter.convertDateForRequest(date),
            value
        ).toData()
    }

    override fun postSteps(
        steps: Int,
        date: Date,
        blog: String?,
        visibility: Int,
        activities: Map<String, Int>?
    ): Single<PostStepsResponse> {
        // blog and activities may be null and are handed on as they are.
        return api.postSteps(
            steps,
            DateTimeFormatter.convertDateForRequest(date),
            blog,
            visibility,
            activities

        ).toData()
    }

    override fun getMetricRanges(): Single<MetricRanges> {
        return api.getMetricRanges().toData()
    }

    override fun getActivitySpecification(): Single<Map<String, ActivitySpecification>> {
        // This response is not passed through toData, and each specification is changed in place
        // so that its name equals its map key before the same map is returned.
        return api.getExercises()
            .map {
                it.forEach { (key, value) ->
                    value.name = key
                }
                it
            }
    }

    override fun postImage(file: File, date: Date): Single<PostImageResponse> {
        val fileBody: RequestBody = getRequestBodyFor(file)
        val dateValue = DateTimeFormatter.convertDateForRequest(date)
        // blockingFirst holds the calling thread until the storage emits, and the token is read
        // when postImage is called, not when the Single is subscribed.
        val tokenBody: RequestBody = rxKeyValueStorage.getString(TOKEN_KEY, "").blockingFirst()
            .toRequestBody("text/plain".toMediaTypeOrNull())
        // The part name is always img and the file name gets the current time in milliseconds, so
        // two uploads get different names unless they fall in the same millisecond.
        val fileToUpload =
            MultipartBody.Part.createFormData("img", "img_" + System.currentTimeMillis(), fileBody)
        val filename = "DELETE".toRequestBody("text/plain".toMediaTypeOrNull())
        val dateBody = dateValue.toRequestBody("text/plain".toMediaTypeOrNull())

        return api.postImage(tokenBody, dateBody, fileToUpload)
    }

    override fun removeImage(date: Date): Completable {
        // firstOrError turns a token stream that completes without a value into an error instead
        // of a hang. This date uses the server format rather than the request formatter used
        // elsewhere.
        return rxKeyValueStorage.getString(TOKEN_KEY, "").firstOrError()
            .flatMapCompletable {
                delete(RemovedImage(DateFormat.getServerFormat().format(date),it),"delete_image")
            }
    }

    /**
     * Works out the upload media type from the file path's extension through the platform MIME
     * table.
     */
    private fun getRequestBodyFor(file: File): RequestBody {
        val extension: String? = MimeTypeMap.getFileExtensionFromUrl(file.absolutePath)
        var mediaType: MediaType? = null
        if (extension != null) {
            // Either lookup can give null, and then the body is built with no content type.
            mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?.toMediaTypeOrNull()
        }
        return file.asRequestBody(mediaType)
    }

    /**
     * Suspends instead of returning a Single, and await resumes with the result or throws the
     * Single's error.
     */
    override suspend fun addCompetitionComment(
        competitionId: Long,
        comment: String,
        image: File?
    ): ResultAction {
        // Stays null when no image is given, so the comment is sent with a null image part.
        var fileToUpload: MultipartBody.Part? = null
        if (image != null) {
            val fileBody: RequestBody = getRequestBodyFor(image)
            fileToUpload = MultipartBody.Part.createFormData(
                "img",
                "img_${System.currentTimeMillis()}",
                fileBody
            )
        }
        // This read blocks the thread that runs the suspending call.
        val tokenRequestBody = rxKeyValueStorage.getString(TOKEN_KEY, "").blockingFirst()
            .toRequestBody("text/plain".toMediaTypeOrNull())
        val commentRequestBody = comment.toRequestBody("text/plain".toMediaTypeOrNull())
        return api.addCompetitionComment(
            competitionId,
            tokenRequestBody,
            commentRequestBody,
            fileToUpload
        ).toData().await()
    }

    override fun addTeamComment(teamId: Long, comment: String): Single<ResultAction> {
        return api.addTeamComment(
            teamId,
            comment
        ).toData()
    }

    override fun getCreateTeamInfo(): Single<CreateTeamInfo> {
        return api.getTeamsInfo().toData()
    }

    override fun createTeam(name: String): Single<CreateTeamAction> {
        return api.createTeam(name).toData()
    }

    companion object {
        /**
         * Storage key under which the token is kept, shared by every token-reading call here.
         */
        private const val TOKEN_KEY = "TOKEN"
        /**
         * Base address for the raw DELETE requests made by delete; the endpoint name is appended
         * to it.
         */
        private const val API_URL_2_1 = "https://api.stepcounter.example/api/2.1/"
    }

    override fun changeSettings(setting: String, value: Long): Single<SuccessAction> {
        return api.changeSettings(setting, value).toData()
    }

    override fun changeSettings(setting: String, value: Boolean): Single<SuccessAction> {
        // The boolean is sent as a number, true as 1 and false as 0.
        return api.changeSettings(setting, if (value) 1 else 0).toData()
    }

    override fun addAvatar(file: File): Single<AddAvatarResponse> {
        // The file name and the image/jpg type are fixed, whatever the file really is.
        val fileToUpload =
            MultipartBody.Part.createFormData(
                "img",
                "file.jpg",
                file.asRequestBody("image/jpg".toMediaTypeOrNull())
            )
        // The token is read only when the result is subscribed, and the first item of the returned
        // list is the result, so an empty list ends in NoSuchElementException.
        return rxKeyValueStorage.getString(TOKEN_KEY, "")
            .firstOrError()
            .map { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
            .flatMap {
                api.addAvatar(it, fileToUpload).toData()
            }
            .map {
                it.first()
            }
    }

    override fun getNotices(): Single<List<ProgramNotice>> {
        // Like getActivitySpecification, this skips toData and only turns the map values into a
        // list.
        return api.getNotices()
            .map { it.values }
            .map { it.toList() }
    }

    override fun dismissNotice(noticeId: Int): Single<Boolean> {
        // Unlike addAvatar, the token is read at call time with a blocking read, before the Single
        // exists.
        val tokenBody: RequestBody = rxKeyValueStorage.getString(TOKEN_KEY, "").blockingFirst()
            .toRequestBody("text/plain".toMediaTypeOrNull())
        return api.dismissNotice(noticeId, tokenBody).toData()
    }

    override fun getNotAnsweredQuestions(): Single<NotAnsweredQuestions> {
        return api.getQuestions().toData()
    }

    override fun deleteActivity(activity: String, date: Date): Completable {
        val removedActivity = RemovedActivity(activity, DateTimeFormatter.convertDateForRequest(date))
        // The RemovedActivity is built once per call, but its token is set at each subscription
        // before delete serialises it, so the token must be in place before Gson runs.
        return rxKeyValueStorage.getString(TOKEN_KEY, "").firstOrError().flatMapCompletable {
            removedActivity.setToken(it)
            delete(
                removedActivity,
                "activity"
            )
        }
    }

    override fun mobileHealthOn(pedometerType: String): Single<SuccessAction> {
        return api.mobileHealthOn(pedometerType).toData()
    }

    override fun mobileHealthOff(pedometerType: String): Single<SuccessAction> {
        return api.mobileHealthOff(pedometerType).toData()
    }
    /**
     * Builds a flat JSON object by hand, with each key and value written between quotes as they
     * stand, for example entries a to 1 and b to 2 give {"a":"1","b":"2"}.
     */
    override fun postStepsMultiple(entries: Map<String, String>): Single<PostStepsMultipleResponse> {
        // Builds a flat JSON object of the entries by hand
        val json = buildString {
            append("{")
            var index = 0
            entries.forEach {
                append("\"${it.key}\":\"${it.value}\"")
                // The counter places a comma after every entry except the last, and an empty map
                // gives {}.
                index++
                if (index < entries.size) {
                    append(",")
                }
            }
            append("}")
        }
        return api.postStepsMultiple(json).toData()
    }

    override fun subscribeArn(targetArn: String): Completable {
        // The response value is dropped, and only success or error reaches the caller.
        return api.subscribeARN(targetArn).flatMapCompletable {
            Completable.complete()
        }
    }

    override fun unsubscribeArn(targetArn: String): Completable {
        // The token is passed as a plain string here rather than as a request body.
        return rxKeyValueStorage.getString(TOKEN_KEY, "").firstOrError().flatMap {
            api.unsubscribeARN(
                it,
                targetArn
            ).toData()
        }.flatMapCompletable {
            Completable.complete()
        }
    }

    override fun getWellnessTip(previousId: Int, category: String): Single<WellnessTip> {
        return api.getWellnessTip(category, previousId).toData()
    }

    // Sends a DELETE request with the body as JSON; the response content is ignored
    private fun <T> delete(body: T, endpoint: String): Completable {
        // Runs when subscribed, making a new OkHttpClient and a blocking call on the subscribing
        // thread. Gson serialises the body, and the JSON is sent as the body of an HTTP DELETE to
        // the base address joined with the endpoint.
        return Completable.create {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url("$API_URL_2_1$endpoint")
                .delete(
                    Gson().toJson(body).toRequestBody(
                        "application/json; charset=utf-8".toMediaTypeOrNull()
                    )
                )
                .build()
            // use closes the response after the status check. A 2xx status completes, any other
            // status errors with its code, for example 404 gives an IOException with the message
            // HTTP 404, and an exception thrown by execute is routed to onError by
            // Completable.create.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    it.onComplete()
                } else {
                    it.onError(IOException("HTTP ${response.code}"))
                }
            }
        }
    }
}
