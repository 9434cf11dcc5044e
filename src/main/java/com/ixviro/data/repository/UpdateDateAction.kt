/*
 * Forwards the date and user given at construction to the implementation's updateDate when
 * invoked, suspending until that call returns.
 */
package com.ixviro.data.repository

import com.ixviro.domain.model.User
import com.ixviro.domain.model.UserDayActivityList
import kotlinx.coroutines.flow.FlowCollector
import java.util.Date

internal class UpdateDateAction (val impl: ActivityRepositoryImpl, val date: Date, val user: User) {

    suspend operator fun invoke(collector: FlowCollector<UserDayActivityList>) {
        impl.updateDate(date, user)
    }
}
