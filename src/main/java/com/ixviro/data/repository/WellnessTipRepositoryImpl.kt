/*
 * Serves wellness tips per metric type, fetching each type's full tip list from the V3 API once
 * and caching it in memory. getWellnessTip either picks a random tip or moves to the tip after a
 * previous one. Moving on relies on SparseArray keeping its entries sorted by tip id. The cache is
 * read and written only under cacheMutex.
 */
package com.ixviro.data.repository

import android.util.SparseArray
import com.ixviro.data.network.model.v3.mapper.WellnessTipV3ModelMapper
import com.ixviro.data.network.service.ApiV3Service
import com.ixviro.domain.model.MetricType
import com.ixviro.domain.model.WellnessTip
import com.ixviro.domain.repository.WellnessTipRepository
import java.util.EnumMap
import kotlin.random.Random
import kotlinx.coroutines.sync.Mutex

class WellnessTipRepositoryImpl(
    private val apiV3Service: ApiV3Service,
    private val wellnessTipV3ModelMapper: WellnessTipV3ModelMapper
) : WellnessTipRepository {

    /**
     * One SparseArray per metric type, keyed by tip id, so tips are iterated in ascending id
     * order.
     */
    private val cache = EnumMap<MetricType, SparseArray<WellnessTip>>(MetricType::class.java)
    private val cacheMutex = Mutex()

    override suspend fun getWellnessTip(metricType: MetricType, previousId: Int?): WellnessTip {
        val allTipsByMetricType = getAllTips(metricType)
        // An empty tip list makes both branches throw: nextInt with an empty range, or modulo by
        // zero.
        return if (previousId == null) {
            allTipsByMetricType.valueAt(
                    Random.nextInt(
                            from = 0,
                            until = allTipsByMetricType.size()
                    )
            )
        } else {
            val index = allTipsByMetricType.indexOfKey(previousId)
            // indexOfKey returns the binary-search insertion point inverted when the id is absent,
            // so inv() lands on the next larger id. For ids [3, 7, 12]: previousId 7 gives 12,
            // previousId 12 wraps to 3, and a missing 9 gives -3, whose inverse is 2, so 12.
            val nextIndex = if (index < 0) index.inv() else index + 1
            allTipsByMetricType.valueAt(
                    nextIndex % allTipsByMetricType.size()
            )
        }

    }

    private suspend fun getAllTips(metricType: MetricType): SparseArray<WellnessTip> {
        // The lock is held across the network call so concurrent callers wait and reuse one fetch.
        // If the fetch throws, finally releases the lock and nothing is cached, so the next call
        // retries.
        cacheMutex.lock()
        try {
            // Exercise tips share the cache entry of Steps
            val key = when(metricType) {
                MetricType.Exercise -> MetricType.Steps
                else -> metricType
            }

            val cachedValue = cache[key]
            if (cachedValue != null) {
                return cachedValue
            }

            // The request uses the caller's own type, so whichever of Exercise or Steps is
            // requested first decides the tips stored under Steps.
            val response = apiV3Service.getWellnessTips(metricType.value)

            val tips = response.data
                .orEmpty()
                .asSequence()
                .map { wellnessTipV3ModelMapper.toDomain(it) }
                .shuffled()

            val result = SparseArray<WellnessTip>()
            tips.forEach {
                // A duplicate id overwrites the earlier tip with the same id.
                result.put(it.id, it)
            }

            cache[key] = result

            return result
        } finally {
            cacheMutex.unlock()
        }
    }
}
