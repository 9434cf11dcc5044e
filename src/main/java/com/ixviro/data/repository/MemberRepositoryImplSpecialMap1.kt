package com.ixviro.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the key set of each upstream map, or null when the map is null.
class MemberRepositoryImplSpecialMap1(private val upstream: Flow<Map<Long, *>?>) : Flow<Set<Long>?> {

    /**
     * A null map stays null rather than becoming an empty set, so callers can tell the two apart.
     */
    override suspend fun collect(collector: FlowCollector<Set<Long>?>) {
        upstream.collect { value ->
            collector.emit(value?.keys)
        }
    }
}
