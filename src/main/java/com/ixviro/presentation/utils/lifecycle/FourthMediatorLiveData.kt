/*
 * Combines four LiveData sources into one value that is recomputed through merge whenever any
 * source emits, but only once every other source already holds a non-null value.
 */
package com.ixviro.presentation.utils.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class FourthMediatorLiveData<T, A, B, C, D>(
    private val sourceA: LiveData<A>,
    private val sourceB: LiveData<B>,
    private val sourceC: LiveData<C>,
    private val sourceD: LiveData<D>,
    private val merge: (a: A, b: B, c: C, d: D) -> T
) : MediatorLiveData<T>() {

    init {
        addSource(sourceA) {
            // Each callback reads the other three sources' current values. A null in any of them
            // skips the emission, so the result keeps its last value until all four are set.
            val b = sourceB.value ?: return@addSource
            val c = sourceC.value ?: return@addSource
            val d = sourceD.value ?: return@addSource
            value = merge(it, b, c, d)
        }
        addSource(sourceB) {
            val a = sourceA.value ?: return@addSource
            val c = sourceC.value ?: return@addSource
            val d = sourceD.value ?: return@addSource
            value = merge(a, it, c, d)
        }
        addSource(sourceC) {
            val a = sourceA.value ?: return@addSource
            val b = sourceB.value ?: return@addSource
            val d = sourceD.value ?: return@addSource
            value = merge(a, b, it, d)
        }
        addSource(sourceD) {
            val a = sourceA.value ?: return@addSource
            val b = sourceB.value ?: return@addSource
            val c = sourceC.value ?: return@addSource
            value = merge(a, b, c, it)
        }
    }
}
