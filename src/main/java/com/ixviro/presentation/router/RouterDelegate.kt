/*
 * Declares the router contract: register a fragment first, then dispatch commands; the back
 * methods report whether anything was popped.
 */
package com.ixviro.presentation.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

interface RouterDelegate {

    fun registerRouter(fragment: Fragment)
    fun navigate(command: NavigationCommand)
    fun findNavController(global: Boolean = false): NavController
    /**
     * The default Back targets the fragment's local controller.
     */
    fun navigateBack(command: NavigationCommand.Back = NavigationCommand.Back()): Boolean
    fun navigateBackTo(command: NavigationCommand.BackTo): Boolean
}
