/*
 * Groups the onboarding screen's data into one immutable value.
 */
package com.ixviro.presentation.feature.onboarding

import com.ixviro.domain.model.OnboardingStatus

/**
 * Every field has a default, so OnboardingState() gives empty lists, null strings, false and page
 * zero.
 */
data class OnboardingState (

    val list: List<String> = emptyList(),
    val logoUrl: String? = null,
    val about: String? = null,
    val avatar: String? = null,
    val onboardingStatuses: List<OnboardingStatus> = emptyList(),
    val isGoogleFitConnected: Boolean = false,
    val initialPage: Int = 0,

    )
