/*
 * Declares every call the app makes to its backend: account and profile, news and comments,
 * friends, teams, competitions with their invites and milestones, activity and metric posting,
 * settings, notices and push subscriptions. Most calls return an RxJava Single that yields one
 * parsed result or an error. Calls with no useful result return Completable, and one competition
 * call is a suspend function. Nothing here sends a request; an implementation decides how each
 * call is carried out.
 */
package com.ixviro.data.network

import com.ixviro.domain.model.ActivitySpecification
import com.ixviro.domain.model.LoginResponse
import com.ixviro.domain.model.Message
import com.ixviro.domain.model.MetricRanges
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.NewsFilter
import com.ixviro.domain.model.NotAnsweredQuestions
import com.ixviro.domain.model.ProgramNotice
import com.ixviro.domain.model.RegistrationFields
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

import io.reactivex.Completable
import io.reactivex.Single

import java.io.File
import java.util.Date

interface ApiClient {
    fun getUserProfile(): Single<User>
    /**
     * Returns a Token rather than a LoginResponse, so sign-up and login results are handled by
     * different model types.
     */
    fun singUp(user: UserSignUp): Single<Token>
    fun logIn(username: String, password: String): Single<LoginResponse>
    fun getRegistrationFields(): Single<RegistrationFields>
    fun restore(user: UserRestore): Single<Message>
    fun getNews(newsId: Long): Single<News>
    fun getNewsFeed(filter: NewsFilter): Single<List<News>>

    fun getFriends(): Single<List<MyFriend>>
    fun getFriend(userId: Long): Single<FriendWithLogs>
    /**
     * Posts one day's entry. The activities map goes from an activity key to an integer amount,
     * and visibility is passed as a raw Int with no checking here.
     */
    fun postSteps(
        steps: Int, date: Date,
        blog: String, visibility: Int,
        activities: Map<String, Int>
    ): Single<PostStepsResponse>

    /**
     * Batch counterpart of postSteps. Entries is a flat String-to-String map, so the caller must
     * format every key and value as text first.
     */
    fun postStepsMultiple(entries: Map<String, String>): Single<PostStepsMultipleResponse>
    fun getTeams(): Single<List<MyTeam>>
    fun findTeams(query: String): Single<List<FindTeam>>
    fun getAllTeams(): Single<List<FindTeam>>
    fun getCreateTeamInfo(): Single<CreateTeamInfo>
    fun createTeam(name: String): Single<CreateTeamAction>
    fun joinTeam(teamId: Long): Single<SuccessAction>
    fun leaveTeam(teamId: Long): Single<SuccessAction>
    fun getMetricRanges(): Single<MetricRanges>

    fun getCompetitions(): Single<List<Competition>>
    fun getCompetition(competitionId: Long): Single<CompetitionFullData>

    fun getCompetitionMilestones(competitionId: Long): Single<List<CompetitionMilestone>>
    fun getCompetitionUsersData(competitionId: Long): Single<List<CompetitionUserData>>
    /**
     * The only suspend member. It must be called from a coroutine and returns its ResultAction
     * directly instead of through a Single; image may be null.
     */
    suspend fun addCompetitionComment(competitionId: Long, comment: String, image: File?): ResultAction

    fun getCompetitionsOpen(): Single<List<CompetitionOpen>>
    fun joinCompetitionOpen(competitionId: Long): Single<SuccessAction>

    fun getCompetitionsInvites(): Single<List<CompetitionInvite>>
    /**
     * Accepting and declining an invite yield a plain Boolean, not the SuccessAction that most
     * other actions return.
     */
    fun acceptCompetitionInvite(inviteId: Long): Single<Boolean>
    fun declineCompetitionInvite(inviteId: Long): Single<Boolean>
    /**
     * These Completable members report only completion or an error and carry no response value.
     */
    fun subscribeArn(targetArn: String): Completable
    fun unsubscribeArn(targetArn: String): Completable

    fun addAvatar(file: File): Single<AddAvatarResponse>
    /**
     * Overloaded on the value type. Kotlin picks the Boolean or Long variant from the argument's
     * static type.
     */
    fun changeSettings(setting: String, value: Boolean): Single<SuccessAction>
    fun changeSettings(setting: String, value: Long): Single<SuccessAction>
    fun mobileHealthOn(pedometerType: String): Single<SuccessAction>
    fun mobileHealthOff(pedometerType: String): Single<SuccessAction>
    fun getNotices(): Single<List<ProgramNotice>>
    /**
     * Notice ids are Int, while most other ids in this contract are Long.
     */
    fun dismissNotice(noticeId: Int): Single<Boolean>
    fun getWellnessTip(previousId: Int, category: String): Single<WellnessTip>

    fun deleteActivity(activity: String, date: Date): Completable
    fun getActivitySpecification(): Single<Map<String, ActivitySpecification>>

    fun addFriend(userId: Long): Single<ResultAction>
    fun removeFriend(userId: Long): Single<ResultAction>
    fun findFriends(query: String): Single<List<FindFriend>>
    /**
     * Count is nullable, so a caller may pass null instead of a number.
     */
    fun getStats(from: Date, count: Int?): Single<Stats>
    /**
     * A news item's comments are keyed by the author's user id and the news date, not by the
     * newsId that getNews takes.
     */
    fun addNewsComment(userId: Long, newsDate: Date, text: String): Single<AddedNewsCommentId>
    fun getNewsComments(userId: Long, newsDate: Date): Single<List<NewsComment>>
    fun deleteNewsComment(commentId: Long): Single<SuccessAction>

    /**
     * Images are tied to a date, and removeImage addresses an image by that date alone.
     */
    fun postImage(file: File, date: Date): Single<PostImageResponse>
    fun removeImage(date: Date): Completable
    fun addTeamComment(teamId: Long, comment: String): Single<ResultAction>
    /**
     * MetricType selects which metric the Int value records for the given date.
     */
    fun postMetric(metricType: MetricType, date: Date, value: Int): Single<SimpleResponse>
    fun getNotAnsweredQuestions(): Single<NotAnsweredQuestions>
}
