/*
 * Runs a block in the owner's lifecycleScope, restarting it on each move to STARTED and cancelling
 * it when the lifecycle drops below that state.
 */
package com.ixviro.presentation.utils.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun LifecycleOwner.launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job {
    return lifecycleScope.launch {
        // The returned Job stays active until the lifecycle is destroyed, because
        // repeatOnLifecycle suspends until then.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}
