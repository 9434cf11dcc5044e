/*
 * Closed set of singleton onboarding events, so a when over them can be exhaustive without an else
 * branch.
 */
package com.ixviro.presentation.feature.onboarding

sealed class OnboardingEvent {
    object Photo : OnboardingEvent()
    object Done : OnboardingEvent()
    object TurnOffGoogleFit : OnboardingEvent()
    object ConnectGoogleFit : OnboardingEvent()
    object ConnectFitbit : OnboardingEvent()
    object ConnectViaValidic : OnboardingEvent()
}
