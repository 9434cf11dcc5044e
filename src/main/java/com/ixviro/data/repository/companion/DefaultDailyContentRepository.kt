/*
 * Builds the daily companion content by fetching it and a workshop list from CompanionApi at the
 * same time, choosing one workshop to pair with it, and mapping both into a domain DailyContent.
 * The value is built inside dailyContentCache.get, and invalidate clears that cache.
 */
package com.ixviro.data.repository.companion

import com.ixviro.data.network.model.companion.mapper.DailyContentCompanionModelMapper
import com.ixviro.data.network.model.companion.param.WorkshopsSort
import com.ixviro.data.network.service.CompanionApi
import com.ixviro.data.utils.SimpleCache
import com.ixviro.domain.model.companion.DailyContent
import com.ixviro.domain.repository.companion.DailyContentRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import timber.log.Timber

class DefaultDailyContentRepository(
    private val companionApi: CompanionApi,
    private val dailyContentCompanionModelMapper: DailyContentCompanionModelMapper
) : DailyContentRepository {

    private val dailyContentCache = SimpleCache<DailyContent>()

    override suspend fun getDailyContent(): DailyContent {
        return dailyContentCache.get {
            // Both requests start at once. If the daily-content request fails, the scope fails and
            // cancels the workshop request.
            coroutineScope {
                val dailyContentDeferred = async { companionApi.getDailyContent() }
                val nextWorkshopDeferred = async {
                    try {
                        companionApi.getWorkshops(WorkshopsSort.START_DATE_DESC)
                    } catch (e: Exception) {
                        // Cancellation is rethrown so the coroutine can still be cancelled. Any
                        // other workshop error is logged and treated as no workshop.
                        if (e is CancellationException) throw e
                        Timber.e(e)
                        null
                    }
                }

                // For example, with start dates of yesterday, tomorrow and next week, tomorrow's
                // workshop is chosen. A start equal to now counts as upcoming. If every start is
                // past or missing, the first entry of the START_DATE_DESC list is used.
                val now = ZonedDateTime.now(ZoneId.systemDefault())
                // Earliest workshop that hasn't started yet, otherwise the first one returned
                val workshop = nextWorkshopDeferred.await()?.data
                    ?.filter { workshop ->
                        workshop.startDate != null && Instant.parse(workshop.startDate)
                            .atZone(ZoneId.systemDefault()).isBefore(now).not()
                    }
                    ?.minByOrNull { Instant.parse(it.startDate).atZone(ZoneId.systemDefault()) }
                    ?: nextWorkshopDeferred.await()?.data?.firstOrNull()

                // A null data body throws here and fails the whole call.
                dailyContentCompanionModelMapper.toDomain(
                    dto = dailyContentDeferred.await().data!!,
                    latestWorkshop = workshop
                )
            }
        }
    }

    override suspend fun invalidate() {
        dailyContentCache.clear()
    }

}
