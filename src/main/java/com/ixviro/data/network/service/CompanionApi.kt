/*
 * Declares the Retrofit endpoints for mental-wellness content: plan, topics, guides, strategies,
 * an assessment questionnaire, articles, workshops and daily content. Retrofit turns each suspend
 * method into an HTTP call at runtime, with the relative paths resolved against the base URL of
 * whichever Retrofit instance creates the interface. Every method except submitQuestionnaire
 * returns its payload inside a DataResponse wrapper.
 */
package com.ixviro.data.network.service

import com.ixviro.data.network.model.companion.dto.ArticleDto
import com.ixviro.data.network.model.companion.dto.ArticleListDto
import com.ixviro.data.network.model.companion.dto.DailyContentDto
import com.ixviro.data.network.model.companion.dto.GuideDto
import com.ixviro.data.network.model.companion.dto.ListedTopicDto
import com.ixviro.data.network.model.companion.dto.PlanDto
import com.ixviro.data.network.model.companion.dto.QuestionnaireDto
import com.ixviro.data.network.model.companion.dto.StrategyDto
import com.ixviro.data.network.model.companion.dto.TopicDto
import com.ixviro.data.network.model.companion.dto.WorkshopDto
import com.ixviro.data.network.model.companion.param.WorkshopsSort
import com.ixviro.data.network.model.companion.request.SubmitQuestionnaireRequest
import com.ixviro.data.network.model.v3.response.DataResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CompanionApi {

    @GET("mental-wellness/plan")
    suspend fun getPlan(): DataResponse<PlanDto>

    /**
     * The {id} segment is replaced by the id argument, URL-encoded by Retrofit; the other {id}
     * paths work the same way.
     */
    @GET("mental-wellness/topic/{id}")
    suspend fun getTopic(@Path("id") id: String): DataResponse<TopicDto>

    /**
     * This endpoint sits under the v2 path and returns a bare list inside the wrapper rather than
     * a list DTO.
     */
    @GET("mental-wellness/v2/content-list/topics")
    suspend fun getListedTopics(): DataResponse<List<ListedTopicDto>>

    @GET("mental-wellness/guide/{id}")
    suspend fun getGuide(@Path("id") id: String): DataResponse<GuideDto>

    @GET("mental-wellness/strategy/{id}")
    suspend fun getStrategy(@Path("id") id: String): DataResponse<StrategyDto>

    @GET("mental-wellness/assessment/questions")
    suspend fun getQuestionnaire(): DataResponse<QuestionnaireDto>

    /**
     * With no return type the body is not parsed into a DTO; a non-2xx status makes the suspend
     * call throw an HttpException instead.
     */
    @POST("mental-wellness/assessment/save")
    suspend fun submitQuestionnaire(@Body questionnaire: SubmitQuestionnaireRequest)

    @GET("mental-wellness/content-list/articles")
    suspend fun getArticles(): DataResponse<ArticleListDto>

    @GET("mental-wellness/article/{id}")
    suspend fun getArticle(@Path("id") id: String): DataResponse<ArticleDto>

    /**
     * When sortedBy is null, Retrofit leaves orderBy out of the URL entirely; otherwise the value
     * is converted to a string and appended.
     */
    @GET("mental-wellness/user-workshops")
    suspend fun getWorkshops(@Query("orderBy") sortedBy: WorkshopsSort? = null): DataResponse<List<WorkshopDto>>

    @GET("mental-wellness/workshop/{id}")
    suspend fun getWorkshop(@Path("id") id: String): DataResponse<WorkshopDto>

    /**
     * All three values travel as query parameters and the POST has no body; the payload is typed
     * Any, so callers get no structured result.
     */
    @POST("mental-wellness/workshops")
    suspend fun updateWorkshopRegistrationStatus(
        @Query("registrationState") registrationState: String,
        @Query("workshopId") id: String,
        @Query("memberEmail") email: String
    ): DataResponse<Any>

    @GET("mental-wellness/daily-content")
    suspend fun getDailyContent(): DataResponse<DailyContentDto>
}
