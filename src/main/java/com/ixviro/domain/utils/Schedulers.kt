/*
 * Declares injectable RxJava schedulers for CPU-bound, I/O and UI work.
 */
package com.ixviro.domain.utils

import io.reactivex.Scheduler

interface Schedulers {
    fun cpu(): Scheduler
    fun io(): Scheduler
    fun ui(): Scheduler
}
