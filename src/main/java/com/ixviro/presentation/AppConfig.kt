/*
 * Holds a global debug flag, fixed at false in this object.
 */
package com.ixviro.presentation

object AppConfig {
    val isDebug: Boolean = false
}
