/*
 * Holds named ARGB color constants, grouped into neutral grays and purple and teal accents.
 */
package com.ixviro.presentation.theme

import androidx.compose.ui.graphics.Color

object Colors {
    val BlueGray50 = Color(0xFFE5E5E7)
    val BlueGrey400 = Color(0xFF8E8E93)
    val Grey100 = Color(0xFFF5F5F5)
    val Grey600 = Color(0xFF7F7F7F)

    val Purple200 = Color(0xFFBB86FC)
    val Purple500 = Color(0xFF6200EE)
    val Purple700 = Color(0xFF3700B3)
    val Teal200 = Color(0xFF03DAC5)
}
