/*
 * Defines a font family from four bundled manrope weights, and a Material typography that
 * overrides only body1. body1 uses the platform default family at 16sp.
 */
package com.ixviro.presentation.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.ixviro.R

/**
 * Regular has no weight argument, so it takes Font's default normal weight. The other three
 * register bold, light and medium, so a FontWeight lookup picks the matching file.
 */
val sofiaProFonts = FontFamily(
    Font(R.font.manrope_regular),
    Font(R.font.manrope_bold, weight = FontWeight.Bold),
    Font(R.font.manrope_light, weight = FontWeight.Light),
    Font(R.font.manrope_medium, weight = FontWeight.Medium)
)

// Set of Material typography styles to start with
val Typography = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
)
