// Stand-in for corbind (ru.ldralighieri.corbind, not served by the registry): a view's clicks as a
// Flow. The view's click listener is set while the flow is collected and cleared afterwards.
package ru.ldralighieri.corbind.view

import android.view.View
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun View.clicks(): Flow<Unit> = callbackFlow {
    setOnClickListener { trySend(Unit) }
    awaitClose { setOnClickListener(null) }
}
