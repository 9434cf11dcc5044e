/*
 * A private callback that does nothing when it is invoked.
 */
package com.ixviro.presentation.feature.onboarding

private object ConfirmStepItemAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
