/*
 * Turns a flow of lists into a flow of their sizes; each collect call collects the upstream flow
 * anew through SizeMappingCollector.
 */
package com.ixviro.presentation.feature.challenges

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SizeMappingFlow<T>(
    private val flow: Flow<List<T>>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(SizeMappingCollector<T>(collector))
    }
}
