/*
 * Maps the domain Schedulers abstraction onto Android's main thread and RxJava's computation and
 * io pools, exposed as one shared object.
 */
package com.ixviro.presentation.utils.rx.schedulers

import com.ixviro.domain.utils.Schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

object PlatformSchedulers : Schedulers {
    override fun ui(): Scheduler = AndroidSchedulers.mainThread()

    override fun cpu(): Scheduler = RxSchedulers.computation()

    override fun io(): Scheduler = RxSchedulers.io()
}
