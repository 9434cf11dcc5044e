/*
 * Keeps the signed-in member's profile in memory as a state flow, loading it through the v3 API on
 * demand and sending profile changes to both the cache and the server. getUser serializes fetches
 * behind a mutex. Each fetch also stores the user and program ids in the session repository, which
 * getUserId and getProgramId read before they fall back to a fetch. Settings and goal setters
 * update the cached User first and call the API afterwards, so observers see the new value before
 * the request finishes. Day-step history is built from the member's own journals over a date range
 * clamped to the inception date.
 */
package com.ixviro.data.repository

import android.content.SharedPreferences
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixviro.data.network.model.v3.filter.JournalFilter
import com.ixviro.data.network.model.v3.mapper.JournalV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.StepDataV3ModelMapper
import com.ixviro.data.network.model.v3.mapper.UserV3ModelMapper
import com.ixviro.data.network.model.v3.request.SetMetricGoalsRequest
import com.ixviro.data.network.resolver.MemberJournalsResolver
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.data.utils.asOneZero
import com.ixviro.data.utils.asYesNo
import com.ixviro.data.utils.boolean
import com.ixviro.data.utils.CompleteDayDataListBuilder
import com.ixviro.domain.model.ListDayData
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.OnboardingStatus
import com.ixviro.domain.model.StepData
import com.ixviro.domain.model.Units
import com.ixviro.domain.model.User
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.domain.repository.UserProfileRepository
import com.ixviro.presentation.utils.daysBetweenTwoDate
import com.ixviro.presentation.utils.toDate
import com.ixviro.presentation.utils.toLocalDate
import com.ixviro.presentation.utils.extensions.toRequestBody
import java.io.File
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.MultipartBody
import org.threeten.bp.LocalDate

internal class UserProfileRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val sessionRepository: SessionRepository,
    private val sharedPreferences: SharedPreferences,
    private val memberJournalsResolver: MemberJournalsResolver,
    private val userV3ModelMapper: UserV3ModelMapper,
    private val stepDataV3ModelMapper: StepDataV3ModelMapper,
    private val journalV3ModelMapper: JournalV3ModelMapper
) : UserProfileRepository {

    /**
     * Set only by onboardingStatus and never reset here. It lives in memory, so it starts false
     * again whenever this instance is recreated.
     */
    private var onboardingViewed = false
    /**
     * A plain in-memory flag that is only read back through isOnboardingShowedNow.
     */
    private var onboardingShowedNow: Boolean = false
    /**
     * Read and written through the boolean delegate on sharedPreferences rather than kept in a
     * field.
     */
    private var dayGoalAchieved by sharedPreferences.boolean()
    /**
     * Overwritten on every fetch from the fetched user's mentalWellnessEnabled.
     */
    override var isCompanionAvailable by sharedPreferences.boolean()
    /**
     * Null means the user has not been loaded yet or was cleared by clearCachedUser.
     */
    private val user: MutableStateFlow<User?> = MutableStateFlow(null)
    /**
     * Guards fetchUser so that concurrent callers share one network request.
     */
    private val getUserMutex = Mutex()
    /**
     * Never fetches, so it returns null until some fetch has filled the cache.
     */
    override fun getCurrentUser() = user.value?.correctOnboardingViewed()

    override fun setOnboardingShowedNow(value: Boolean) {
        onboardingShowedNow = value
    }

    override fun isOnboardingShowedNow() = onboardingShowedNow

    override fun setCurrentDayGoalAchieved(value: Boolean) {
        dayGoalAchieved = value
    }

    override fun isCurrentDayGoalAchieved() = dayGoalAchieved

    /**
     * The flow branch emits nothing itself: its getUser call only fills the state flow, and the
     * first branch then emits the value. Nulls from clearCachedUser are filtered out.
     */
    override fun observeUser(alwaysFetch: Boolean): Flow<User> = merge(
        user.filterNotNull(),
        flow { getUser(alwaysFetch) }
    )
        .map { it.correctOnboardingViewed() }

    // A forced fetch that finds a fetch already in progress reuses its result instead of fetching again.
    override suspend fun getUser(alwaysFetch: Boolean): User {
        // For example, two screens force a refresh at the same moment. The first one fetches; the
        // second finds the mutex locked, waits for it, and then returns the cached value.
        return if (alwaysFetch) {
            if (getUserMutex.isLocked) {
                // Fetches again if the cache is still empty after the lock is released, for
                // instance because the earlier fetch threw.
                getUserMutex.withLock { user.value ?: fetchUser() }
            } else {
                getUserMutex.withLock { fetchUser() }
            }
        } else {
            // Checks before the lock as a fast path and again inside it, because another caller
            // may have filled the cache while this one was waiting.
            user.value ?: getUserMutex.withLock { user.value ?: fetchUser() }
        }.correctOnboardingViewed()
    }

    /**
     * Every caller holds getUserMutex. Ids and flags are stored before the user is emitted, so
     * collectors that react to the new user already find the session ids set.
     */
    private suspend fun fetchUser(): User {
        val response = apiV3Service.getUser()
        val fetchedUser = userV3ModelMapper.toDomain(response.data)
        FirebaseCrashlytics.getInstance().setUserId(fetchedUser.id.toString())
        sessionRepository.userId = fetchedUser.id
        sessionRepository.programId = fetchedUser.programId
        isCompanionAvailable = fetchedUser.mentalWellnessEnabled
        // tryEmit on a MutableStateFlow always succeeds, so the value is never dropped.
        user.tryEmit(fetchedUser)
        return fetchedUser
    }

    // Once the onboarding status has been loaded, the onboarding is no longer reported as pending.
    private fun User.correctOnboardingViewed(): User {
        return if (onboardingViewed) {
            copy(showOnboarding = false)
        } else {
            this
        }
    }

    /**
     * Example: count 7, from the 10th and inception on the 5th. The start date becomes the later
     * of the 3rd and the 5th, which is the 5th, so journals are requested for the 5th through the
     * 10th.
     */
    override suspend fun getDaySteps(count: Int, from: Date): ListDayData = coroutineScope {
        val user = getUser()
        val endDate = from.toLocalDate()
        val startDate = endDate.minusDays(count.toLong()).coerceAtLeast(user.inceptionDate.toLocalDate())
        val journals = memberJournalsResolver.getMemberJournals(
            memberId = getUserId().toString(),
            0,
            filter = JournalFilter.SELF,
            startDate = startDate,
            endDate = endDate
        )
        // Journals that belong to other members are dropped. The mapped days go with the same
        // start and end dates into CompleteDayDataListBuilder.complete, and its result is then
        // reversed.
        val dayDatas = journals.asFlow()
            .filter { journal -> journal.memberId == user.id }
            .map { journal -> journalV3ModelMapper.toDayData(journal, user) }
            .toList()
            .let { CompleteDayDataListBuilder.complete(it, startDate, endDate, user) }
            .asReversed()
        // If two days share a dataDate, the later one in the list wins.
        val moreDays = dayDatas.associateBy { it.dataDate }
        // Becomes true once the helper reports fewer than count days between from and inception,
        // which tells the caller that no older page exists.
        val isEndDate = daysBetweenTwoDate(from, user.inceptionDate) < count
        ListDayData(moreDays.toMutableMap(), isEndDate, startDate.toDate())
    }

    /**
     * The response's avatar reaches the cache only when data is present. A null avatar is stored
     * as an empty string.
     */
    override suspend fun addAvatar(file: File) {
        apiV3Service.updateMemberImage(
            id = getUserId().toString(),
            image = MultipartBody.Part.createFormData(
                "image",
                "blob",
                file.toRequestBody()
            )
        ).data?.let { userPhoto ->
            user.update { it?.copy(avatar = userPhoto.avatar.orEmpty()) }
        }
    }

    /**
     * user.update leaves a null cache unchanged, but the API call is made either way.
     * allowComments and administratorEmails are encoded with asYesNo, while the statistics and
     * milestone flags use asOneZero.
     */
    override suspend fun changeSettingAllowComments(isChecked: Boolean) {
        user.update { it?.copy(allowComments = isChecked) }
        apiV3Service.updateMember(id = getUserId().toString(), allowComments = isChecked.asYesNo())
    }

    override suspend fun changeSettingAdministratorEmails(isChecked: Boolean) {
        user.update { it?.copy(administratorEmails = isChecked) }
        apiV3Service.updateMember(id = getUserId().toString(), administratorEmails = isChecked.asYesNo())
    }

    override suspend fun changeSettingStatsEmails(isChecked: Boolean) {
        user.update { it?.copy(statsEmails = isChecked) }
        apiV3Service.updateMember(id = getUserId().toString(), statsEmails = isChecked.asOneZero())
    }

    override suspend fun changeSettingMilestoneEmails(isChecked: Boolean) {
        user.update { it?.copy(milestoneEmails = isChecked) }
        apiV3Service.updateMember(id = getUserId().toString(), milestoneEmails = isChecked.asOneZero())
    }

    override suspend fun changeSettingUnits(units: Units) {
        // metricSystem is true only for METRIC, and the server receives the unit name instead of a
        // boolean.
        user.update { it?.copy(metricSystem = units == Units.METRIC) }
        apiV3Service.updateMember(
            id = getUserId().toString(),
            units = when (units) {
                Units.IMPERIAL -> "Miles"
                Units.METRIC -> "Kilometers"
            }
        )
    }

    /**
     * allowComments is left untouched. Only the three email flags are switched off, locally and on
     * the server.
     */
    override suspend fun unsubscribeFromAllEmails() {
        user.update {
            it?.copy(
                administratorEmails = false,
                statsEmails = false,
                milestoneEmails = false
            )
        }
        apiV3Service.updateMember(
            id = getUserId().toString(),
            administratorEmails = false.asYesNo(),
            statsEmails = false.asOneZero(),
            milestoneEmails = false.asOneZero()
        )
    }

    /**
     * The server call comes first. If it throws, the cached user and the session stay as they
     * were.
     */
    override suspend fun deleteAccount() {
        apiV3Service.destroyMember(id = getUserId().toString())
        clearCachedUser()
        sessionRepository.clear()
    }

    override fun clearCachedUser() {
        // Later getUser calls will fetch again, and observeUser collectors do not receive this
        // null.
        user.tryEmit(null)
    }

    override suspend fun onboardingStatus(): List<OnboardingStatus> {
        val onboardingStatus = apiV3Service.getOnboardingStatus(id = getUserId().toString()).map {
            OnboardingStatus(
                title = it.title.orEmpty(),
                description = it.description.orEmpty(),
                icon = it.icon.orEmpty(),
                link = it.link
            )
        }
        // Set only after the request and the mapping have succeeded, so a failure leaves
        // onboarding reported as pending.
        onboardingViewed = true
        return onboardingStatus
    }

    /**
     * Float conversions differ by field. Steps use toLong and water, nutrition and mindfulness use
     * toInt, so a value like 7.5 becomes 7. Heart, sleep and weight go through goal.toString(), so
     * 7.5 stays 7.5 in the cache, while the request always carries goal.toInt().
     */
    override suspend fun setGoal(goal: Float, metricType: MetricType) {
        user.update {
            it?.copy(
                stepGoal = if (metricType == MetricType.Steps) goal.toLong() else it.stepGoal,
                heartGoal = if (metricType == MetricType.Heart) BigDecimal(goal.toString()) else it.heartGoal,
                mindfulnessGoal = if (metricType == MetricType.Mindfulness) goal.toInt().toBigDecimal() else it.mindfulnessGoal,
                nutritionGoal = if (metricType == MetricType.Nutrition) goal.toInt().toBigDecimal() else it.nutritionGoal,
                sleepGoal = if (metricType == MetricType.Sleep) BigDecimal(goal.toString()) else it.sleepGoal,
                waterGoal = if (metricType == MetricType.Water) goal.toInt().toBigDecimal() else it.waterGoal,
                weightGoal = if (metricType == MetricType.Weight) BigDecimal(goal.toString()) else it.weightGoal
            )
        }
        val request = SetMetricGoalsRequest(
            metricGoals = SetMetricGoalsRequest.MetricGoals().let {
                when (metricType) {
                    MetricType.Steps -> it.copy(steps = goal.toInt())
                    // This return leaves setGoal itself, so Exercise and Mood never send a
                    // request. Their cache copy changes no field either.
                    MetricType.Exercise -> return
                    MetricType.Heart -> it.copy(heart = goal.toInt())
                    MetricType.Nutrition -> it.copy(nutrition = goal.toInt())
                    MetricType.Water -> it.copy(water = goal.toInt())
                    MetricType.Mood -> return
                    MetricType.Sleep -> it.copy(sleep = goal.toInt())
                    MetricType.Mindfulness -> it.copy(mindfulness = goal.toInt())
                    MetricType.Weight -> it.copy(weight = goal.toInt())
                }
            }
        )
        apiV3Service.setMetricGoals(
            id = getUserId().toString(),
            request = request
        )
    }

    /**
     * LocalDate.toString gives ISO dates such as 2000-01-31. A null data list yields an empty
     * list.
     */
    override suspend fun getStepData(startDate: LocalDate, endDate: LocalDate): List<StepData> {
        return apiV3Service.getMemberStepData(
            id = getUserId(),
            startDate = startDate.toString(),
            endDate = endDate.toString()
        ).data.orEmpty().map { with(stepDataV3ModelMapper) { it.toDomain() } }
    }

    /**
     * Any session id above -1 is used as is. Otherwise getUser supplies the id, fetching if
     * needed, and fetchUser stores it in the session for later calls.
     */
    override suspend fun getUserId(): Long {
        return sessionRepository.userId.takeIf { it > -1L } ?: getUser().id
    }

    /**
     * Follows the same rule as getUserId: a stored id above -1 is used, otherwise the user's
     * programId.
     */
    override suspend fun getProgramId(): Long {
        return sessionRepository.programId.takeIf { it > -1 } ?: getUser().programId
    }
}
