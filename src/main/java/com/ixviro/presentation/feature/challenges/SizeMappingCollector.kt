/*
 * Adapts an Int collector to accept lists, forwarding only each emitted list's size downstream.
 */
package com.ixviro.presentation.feature.challenges

import kotlinx.coroutines.flow.FlowCollector

class SizeMappingCollector<T>(
    private val collector: FlowCollector<Int>
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        collector.emit(value.size)
    }
}
