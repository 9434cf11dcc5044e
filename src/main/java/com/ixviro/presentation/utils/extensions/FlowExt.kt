package com.ixviro.presentation.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Map elements and emit them only if they are distinct.
 */
fun <T, V> Flow<T>.mapDistinct(mapper: suspend (T) -> V): Flow<V> = object : Flow<V> {
    // The mapper runs for every upstream element; only consecutive equal results are dropped
    // afterwards.
    override suspend fun collect(collector: FlowCollector<V>) = this@mapDistinct.collect {
        collector.emit(mapper(it))
    }
}.distinctUntilChanged()

/**
 * Launches a new coroutine and collect the given flow within the lifecycle owner's
 * [Lifecycle.State.STARTED] state. The collection would be cancelled when the owner is destroyed.
 *
 * @param lifecycleOwner The owner of the lifecycle
 */
fun <T> Flow<T>.launchWhenStarted(lifecycleOwner: LifecycleOwner): Job {
    return lifecycleOwner.lifecycleScope.launch {
        // Collection stops whenever the owner drops below STARTED and restarts the upstream anew
        // when it returns; values are seen only through upstream side effects.
        flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collect()
    }
}

/**
 * Launches a new coroutine and collect the given flow within the lifecycle owner's
 * [Lifecycle.State.CREATED] state. The collection would be cancelled when the owner is destroyed.
 *
 * @param lifecycleOwner The owner of the lifecycle
 */
fun <T> Flow<T>.launchWhenCreated(lifecycleOwner: LifecycleOwner): Job {
    return lifecycleOwner.lifecycleScope.launch {
        flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.CREATED).collect()
    }
}

/**
 * Returns a flow whose values are computed from six flows
 * and combined by applying [transform] function to the latest values of each one.
 */
inline fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    crossinline transform: suspend (T1, T2, T3, T4, T5, T6) -> R
): Flow<R> = combine(
    combine(flow, flow2, flow3) { a, b, c -> Triple(a, b, c) },
    combine(flow4, flow5, flow6) { a, b, c -> Triple(a, b, c) }
) { r1, r2 ->
    transform(r1.first, r1.second, r1.third, r2.first, r2.second, r2.third)
}

fun <T> Flow<T>.onFirst(block: suspend (T) -> Unit): Flow<T> {
    // The flag lives outside the flow, so every collection shares it; once any collector has run
    // block, later collectors never do.
    var wasFirst = false
    return onEach {
        if (!wasFirst) {
            block(it)
            wasFirst = true
        }
    }
}

fun <T> Flow<T>.onFirstOrCompletion(block: suspend (T?) -> Unit): Flow<T> {
    var wasFirst = false
    return onEach {
        if (!wasFirst) {
            block(it)
            wasFirst = true
        }
    }.onCompletion {
        // This runs on normal completion, failure or cancellation alike, passing null only when no
        // element reached block first.
        if (!wasFirst) {
            block(null)
        }
    }
}
