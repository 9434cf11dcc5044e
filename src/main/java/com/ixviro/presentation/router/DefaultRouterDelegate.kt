/*
 * Routes each NavigationCommand to a Jetpack Navigation NavController reached through a registered
 * fragment. registerRouter must run before any other call, because every method reads the lateinit
 * fragment and would otherwise throw. The globalController flag on each command chooses between
 * the activity's main_nav_host controller and the fragment's nearest NavHostFragment controller.
 * Compound commands are built from simpler ones: the back stack is first cut down to its first
 * entry, then screens are replaced or pushed in order.
 */
package com.ixviro.presentation.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.ixviro.R
import com.ixviro.presentation.router.NavigationCommand.Back
import com.ixviro.presentation.router.NavigationCommand.BackTo
import com.ixviro.presentation.router.NavigationCommand.Clear
import com.ixviro.presentation.router.NavigationCommand.NavigateTo
import com.ixviro.presentation.router.NavigationCommand.NewRoot
import com.ixviro.presentation.router.NavigationCommand.NewRootChain
import com.ixviro.presentation.router.NavigationCommand.Replace

class DefaultRouterDelegate : RouterDelegate {

    /**
     * Source of both controllers; the reference is kept for the delegate's lifetime after
     * registration.
     */
    private lateinit var fragment: Fragment

    override fun registerRouter(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun navigate(command: NavigationCommand) {
        // Each subtype maps to one handler; the Boolean results of the Back and BackTo handlers
        // are discarded on this path.
        when (command) {
            is Back -> navigateBack(command)
            is BackTo -> navigateBackTo(command)
            is NavigateTo -> navigateTo(command)
            is Clear -> navigateClear(command)
            is NewRoot -> navigateNewRoot(command)
            is NewRootChain -> navigateNewRootChain(command)
            is Replace -> navigateReplace(command)
        }
    }

    override fun findNavController(global: Boolean): NavController {
        return when (global) {
            // Looks the controller up by view id in the activity, so it resolves the same host
            // from any nested fragment.
            true -> Navigation.findNavController(
                fragment.requireActivity(),
                R.id.main_nav_host
            )
            // Resolves the controller of the NavHostFragment that contains this fragment.
            false -> NavHostFragment.findNavController(fragment)
        }
    }

    override fun navigateBack(command: Back): Boolean {
        val result = findNavController(command.globalController).popBackStack()
        // A false result means nothing was popped, so leaving the activity stands in for the back
        // step; false is still returned to the caller.
        if (!result) {
            fragment.requireActivity().finish()
        }
        return result
    }

    override fun navigateBackTo(command: BackTo): Boolean {
        // With inclusive false, the destination with command.id stays on top; false comes back
        // when nothing was popped.
        return findNavController(command.globalController).popBackStack(command.id, false)
    }

    private fun navigateTo(command: NavigateTo) {
        findNavController(command.globalController)
            .navigate(command.screen.id, command.screen.getBundle(), command.screen.options)
    }

    private fun navigateClear(command: Clear) {
        clearBackStack(command.globalController)
    }

    private fun navigateNewRoot(command: NewRoot) {
        // After the clear, the Replace pops whatever destination remains, so the new screen ends
        // up alone above the first entry.
        navigateClear(Clear(command.globalController))
        navigateReplace(Replace(command.screen, command.globalController))
    }

    private fun navigateNewRootChain(command: NewRootChain) {
        navigateClear(Clear(command.globalController))
        for ((index, screen) in command.screens.withIndex()) {
            // For screens [A, B, C], A replaces the remaining destination and B and C are pushed,
            // so back from C returns to B, then A; an empty list only clears.
            if (index == 0) {
                navigateReplace(Replace(screen, command.globalController))
            } else {
                navigateTo(NavigateTo(screen, command.globalController))
            }
        }
    }

    // The current destination is popped so the new screen takes its place.
    private fun navigateReplace(command: Replace) {
        // A null current destination gives null options, so nothing is popped; unlike navigateTo,
        // the screen's own options are not applied here.
        findNavController(command.globalController).navigate(
            command.screen.id,
            command.screen.getBundle(),
            findNavController(command.globalController).currentDestination?.id?.let { id ->
                NavOptions.Builder().setPopUpTo(id, true, false).build()
            }
        )
    }

    private fun clearBackStack(global: Boolean) {
        // Skipped when there is no previous entry, since nothing lies below the current one.
        if (!isAtStartDestination(global)) {
            val controller = findNavController(global)
            controller.popBackStack(
                controller.currentBackStack.value.first().destination.id,
                false
            )
        }
    }

    private fun isAtStartDestination(global: Boolean): Boolean {
        return findNavController(global).previousBackStackEntry == null
    }
}
