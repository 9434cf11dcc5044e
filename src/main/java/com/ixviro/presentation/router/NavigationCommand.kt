/*
 * Models navigation requests as a closed set of command types that DefaultRouterDelegate.navigate
 * dispatches. Every command carries globalController, false by default, which selects the
 * activity-level nav host instead of the fragment's own.
 */
package com.ixviro.presentation.router

sealed class NavigationCommand(
    open val globalController: Boolean
) {

    class Back(
        override val globalController: Boolean = false
    ) : NavigationCommand(globalController)

    /**
     * id is the destination to return to; it stays on the back stack.
     */
    class BackTo(
        val id: Int,
        override val globalController: Boolean = false
    ) : NavigationCommand(globalController)

    class NavigateTo(
        val screen: Screen,
        override val globalController: Boolean = false
    ) : NavigationCommand(globalController)

    class Clear(
        override val globalController: Boolean = false
    ) : NavigationCommand(globalController)

    class NewRoot(
        val screen: Screen,
        override val globalController: Boolean = false
    ) : NavigationCommand(globalController)

    /**
     * Order matters: the first screen replaces the current destination and each later one is
     * pushed on top.
     */
    class NewRootChain(
        val screens: List<Screen>,
        override val globalController: Boolean = false
    ) : NavigationCommand(globalController)

    class Replace(
        val screen: Screen,
        override val globalController: Boolean = false
    ) : NavigationCommand(globalController)
}
