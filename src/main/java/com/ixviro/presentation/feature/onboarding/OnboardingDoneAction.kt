/*
 * Private callback that sends OnboardingEvent.Done to the given handler.
 */
package com.ixviro.presentation.feature.onboarding

private class OnboardingDoneAction(private val onEvent: (OnboardingEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(OnboardingEvent.Done)
    }
}
