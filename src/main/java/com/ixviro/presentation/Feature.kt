/*
 * Wraps one flag that tells whether a feature is enabled.
 */
package com.ixviro.presentation

class Feature(
    val isEnabled: Boolean
)
