package com.ixviro.presentation.utils.extensions

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * Extension function to safely navigate to a new destination.
 *
 * This function checks if the specified resource ID is a valid action
 * from the current destination or the root graph. It also prevents
 * navigation when the current destination already is the target
 * destination.
 *
 * @param resId The resource ID for the action to navigate to.
 * @param bundle Optional arguments to pass to the destination.
 * @param navOptions Optional navigation options to apply.
 * @param navExtras Optional extras to be used with the navigation.
 */
fun NavController.navigateSafe(
    @IdRes resId: Int,
    bundle: Bundle? = null,
    navOptions: NavOptions? = null,
    navExtras: Navigator.Extras? = null
) {
    // With no current destination the action is looked up on the root graph. An unknown action id
    // returns silently instead of throwing.
    val action = (currentDestination ?: graph).getAction(resId) ?: return
    val destinationId = action.destinationId
    val destination = graph.findNode(destinationId)
    // An action that targets a nested graph lands on that graph's start destination, so that is
    // the id to compare. A node that is not found keeps the action's own destination id.
    val id = destination.let { if (it is NavGraph) it.startDestinationId else destinationId }

    // A repeated trigger of the same action, such as a double tap, does nothing while already on
    // the target.
    if (currentDestination?.id != id) {
        navigate(resId, bundle, navOptions, navExtras)
    }
}
