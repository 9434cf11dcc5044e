/*
 * Flags whether a rating prompt should show, plus an optional serializable reason.
 */
package com.ixviro.domain.model

import java.io.Serializable

data class AppRateNeedToShow(
    var isNeedToShow: Boolean,
    val condition: Condition?,
) {
    enum class Condition : Serializable {
        EnoughSteps,
        ApplicationLaunching
    }
}
