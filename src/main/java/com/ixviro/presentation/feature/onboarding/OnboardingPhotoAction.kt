/*
 * Private callback that sends OnboardingEvent.Photo to the given handler.
 */
package com.ixviro.presentation.feature.onboarding

private class OnboardingPhotoAction(private val onEvent: (OnboardingEvent) -> Unit) : () -> Unit {
    override fun invoke() {
        onEvent(OnboardingEvent.Photo)
    }
}
