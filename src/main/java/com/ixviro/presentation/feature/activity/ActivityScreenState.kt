/*
 * Groups three mutable screen flags; being vars, they can change in place while the data class
 * still supplies equality and copy.
 */
package com.ixviro.presentation.feature.activity

import com.ixviro.domain.model.AppRateNeedToShow

data class ActivityScreenState(
    var isQuestion: Boolean,
    var isEnableNotifications: Boolean,
    var isAppRate: AppRateNeedToShow
)
