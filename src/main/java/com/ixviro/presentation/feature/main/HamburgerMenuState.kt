/*
 * Holds a shared observable flag for the hamburger menu, starting visible.
 */
package com.ixviro.presentation.feature.main

import kotlinx.coroutines.flow.MutableStateFlow

class HamburgerMenuState {
    val isVisible = MutableStateFlow(true)
}
