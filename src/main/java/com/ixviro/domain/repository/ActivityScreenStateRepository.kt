/*
 * Supplies the activity screen state as a single asynchronous RxJava value.
 */
package com.ixviro.domain.repository

import com.ixviro.presentation.feature.activity.ActivityScreenState

import io.reactivex.Single

interface ActivityScreenStateRepository {

    fun getState(): Single<ActivityScreenState>
}
