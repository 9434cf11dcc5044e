/*
 * Logs an OPEN_MILESTONE analytics event once, each time this view model is created.
 */
package com.ixviro.presentation.feature.challenges.details.milestone

import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.utils.analitycs.Analytic

class MilestoneViewModel(private val analytic: Analytic): BaseViewModel() {

    init {
        analytic.logEvent("OPEN_MILESTONE")
    }

}
