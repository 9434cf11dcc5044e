package com.ixviro.data.network.model.v3.mapper

import com.ixviro.data.network.model.v3.dto.JournalDto
import com.ixviro.data.utils.asYesNo
import com.ixviro.domain.model.ActivityDetail
import com.ixviro.domain.model.Comment
import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.Journal
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.MetricValue
import com.ixviro.domain.model.News
import com.ixviro.domain.model.StepData
import com.ixviro.domain.model.User
import java.util.Date

class JournalV3ModelMapper {

    fun toDomain(journalDto: JournalDto, user: User?): Journal? {
        // Without an id no Journal is built, so the whole result is null.
        val id = journalDto.id ?: return null
        // Null list entries are skipped, and so are comments that toNewsComment rejects, without
        // failing the journal.
        val comments = journalDto.comments.orEmpty()
            .asSequence()
            .filterNotNull()
            .mapNotNull { toNewsComment(it) }
            .toList()

        val dayData = toDayData(journalDto, user)

        return Journal(
            id = id,
            comments = comments,
            dayData = dayData
        )
    }

    fun toDayData(journalDto: JournalDto, user: User?): DayData {
        // Items with no type, or with a type that fromValue returns null for, are dropped. If two
        // items share a type, toMap keeps the later one.
        val wellnessMetrics = journalDto.wellnessMetrics.orEmpty()
            .asSequence()
            .filterNotNull()
            .mapNotNull { item -> item.type?.let { MetricType.fromValue(it) }?.let { it to item } }
            .toMap()

        return DayData(
            journalId = journalDto.id,
            dataGoal = user?.stepGoal ?: 0,
            stepData = StepData(
                created = journalDto.created ?: Date(),
                activities = journalDto.todaysActivities ?: 0L,
                steps = journalDto.todaysSteps ?: 0L
            ),
            dataImage = journalDto.image,
            dataBlog = journalDto.text,
            dataActivitiesDetail = journalDto.activities.orEmpty()
                .asSequence()
                .filterNotNull()
                .map { toActivityDetail(it) }
                .toList(),
            visibility = journalDto.visibility ?: 0,
            commentCount = journalDto.commentCount ?: 0,
            commentsAllowed = journalDto.memberAllowComments?.asYesNo() ?: false,
            water = getWellnessMetric(wellnessMetrics, user, MetricType.Water),
            weight = getWellnessMetric(wellnessMetrics, user, MetricType.Weight),
            heart = getWellnessMetric(wellnessMetrics, user, MetricType.Heart),
            nutrition = getWellnessMetric(wellnessMetrics, user, MetricType.Nutrition),
            sleep = getWellnessMetric(wellnessMetrics, user, MetricType.Sleep),
            mood = getWellnessMetric(wellnessMetrics, user, MetricType.Mood),
            mindfulness = getWellnessMetric(wellnessMetrics, user, MetricType.Mindfulness)
        )
    }

    /**
     * Returns null when the type is absent or its value is null, so that slot stays empty instead
     * of showing zero. With no user, goal is null.
     */
    private fun getWellnessMetric(
        values: Map<MetricType, JournalDto.WellnessMetricsItem>,
        user: User?,
        type: MetricType
    ): MetricValue? {
        val wellnessMetric = values[type]
        return wellnessMetric?.value?.let {
            MetricValue(
                value = it,
                goal = user?.getGoal(type)?.toFloat(),
                text = wellnessMetric.text
            )
        }
    }

    fun toNewsComment(item: JournalDto.CommentsItem): Comment? {
        // Each `?: return null` leaves the function before Comment is built, so a missing id, date
        // or commenter id yields null for the whole comment.
        return Comment(
            id = item.id ?: return null,
            dateTime = item.date?.time ?: return null,
            authorId = item.commenterId ?: return null,
            userName = item.member?.username.orEmpty(),
            avatarUrl = item.member?.avatar.orEmpty(),
            text = item.text.orEmpty()
        )
    }

    /**
     * Missing numbers become 0, while description is passed through as it is and may be null.
     */
    fun toActivityDetail(item: JournalDto.ActivityItem): ActivityDetail {
        return ActivityDetail(
            activityId = item.metricId ?: 0,
            convertedSteps = item.steps ?: 0,
            minutes = item.metricAmount ?: 0,
            description = item.text
        )
    }

    fun toNews(dto: JournalDto, isFriend: Boolean): News {
        return News(
            id = dto.id ?: 0L,
            date = dto.created ?: Date(),
            userId = dto.memberId ?: 0L,
            fullName = dto.member?.name.orEmpty(),
            userName = dto.member?.username.orEmpty(),
            avatarUrl = dto.member?.avatar.orEmpty(),
            steps = dto.todaysSteps?.toInt() ?: 0,
            activities = dto.todaysActivities?.toInt() ?: 0,
            journal = dto.text.orEmpty(),
            journalImage = dto.image.orEmpty(),
            commentsCount = dto.commentCount?.toInt() ?: 0,
            isCommentsAllowed = dto.memberAllowComments?.asYesNo() ?: false,
            isFriend = isFriend
        )
    }
}
