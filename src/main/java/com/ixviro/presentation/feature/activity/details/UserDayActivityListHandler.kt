/*
 * Takes a freshly loaded day activity list, stores it on the view model, and publishes its entries
 * and visibility to the screen's live data; visibility becomes null when no Visibility id matches.
 */
package com.ixviro.presentation.feature.activity.details

import com.ixviro.domain.model.UserDayActivityList
import com.ixviro.presentation.custom.widget.ActivityLogDetailsVisibilityView.Visibility
import com.ixviro.presentation.utils.extensions.setSafeValue

class UserDayActivityListHandler(private val model: ActivityDetailsViewModel) {

    suspend operator fun invoke(list: UserDayActivityList) {
        model.userDayActivityList = list
        model.details.setSafeValue(list.getList())
        model.visibility.setSafeValue(Visibility.values().firstOrNull { it.id == list.visibility })
    }
}
