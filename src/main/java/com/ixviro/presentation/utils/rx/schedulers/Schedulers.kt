/*
 * Declares a swappable source of RxJava schedulers for CPU, I/O and UI work.
 */
package com.ixviro.presentation.utils.rx.schedulers

import io.reactivex.Scheduler

interface Schedulers {
    fun cpu(): Scheduler

    fun io(): Scheduler

    fun ui(): Scheduler
}
