/*
 * Combines five LiveData sources into one value through merge. Each source's observer takes its
 * own new value and reads the other four sources' current values, calling merge only when all four
 * are non-null. Nothing is emitted until every source holds a value; after that, each emission
 * from any source produces a new merged value. As with any MediatorLiveData, the sources are
 * observed only while this object has active observers.
 */
package com.ixviro.presentation.utils.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * T is the merged type; A to E are the types of the five sources, passed to merge in that order.
 */
class FifthMediatorLiveData<T, A, B, C, D, E>(
        private val sourceA: LiveData<A>,
        private val sourceB: LiveData<B>,
        private val sourceC: LiveData<C>,
        private val sourceD: LiveData<D>,
        private val sourceE: LiveData<E>,
        private val merge: (a: A, b: B, c: C, d: D, e: E) -> T
) : MediatorLiveData<T>() {

    init {
        // The five blocks differ only in which source is the trigger. Example: if sourceD holds
        // null, updates from A, B, C or E leave the value unchanged. The triggering value itself
        // is passed on without a null check.
        addSource(sourceA) { a ->
            sourceB.value?.let { b ->
                sourceC.value?.let { c ->
                    sourceD.value?.let { d ->
                        sourceE.value?.let { e ->
                            value = merge(a, b, c, d, e)
                        }
                    }
                }
            }
        }
        addSource(sourceB) { b ->
            sourceA.value?.let { a ->
                sourceC.value?.let { c ->
                    sourceD.value?.let { d ->
                        sourceE.value?.let { e ->
                            value = merge(a, b, c, d, e)
                        }
                    }
                }
            }
        }
        addSource(sourceC) { c ->
            sourceA.value?.let { a ->
                sourceB.value?.let { b ->
                    sourceD.value?.let { d ->
                        sourceE.value?.let { e ->
                            value = merge(a, b, c, d, e)
                        }
                    }
                }
            }
        }
        addSource(sourceD) { d ->
            sourceA.value?.let { a ->
                sourceB.value?.let { b ->
                    sourceC.value?.let { c ->
                        sourceE.value?.let { e ->
                            value = merge(a, b, c, d, e)
                        }
                    }
                }
            }
        }
        addSource(sourceE) { e ->
            sourceA.value?.let { a ->
                sourceB.value?.let { b ->
                    sourceC.value?.let { c ->
                        sourceD.value?.let { d ->
                            value = merge(a, b, c, d, e)
                        }
                    }
                }
            }
        }
    }
}
