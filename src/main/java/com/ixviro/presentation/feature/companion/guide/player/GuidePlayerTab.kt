/*
 * Names the player's two tabs; launchers parcel them by name.
 */
package com.ixviro.presentation.feature.companion.guide.player

enum class GuidePlayerTab {
    CONTROLS, TEXT
}
