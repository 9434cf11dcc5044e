/*
 * Wraps content in a MaterialTheme built from the app's XML Material Components theme, which
 * MdcTheme.createMdcTheme reads for the current context and layout direction. Any part that the
 * adapter returns as null falls back to this package's palettes, Typography or Shapes.
 */
package com.ixviro.presentation.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import com.google.android.material.composethemeadapter.MdcTheme

private val DarkColorPalette = darkColors(
    primary = Color.White,
    primaryVariant = Color.White,
    secondary = Color.White
)

private val LightColorPalette = lightColors(
    primary = Color.White,
    primaryVariant = Color.White,
    secondary = Color.White
)

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    val context = LocalContext.current
    val layoutDir = LocalLayoutDirection.current
    val mdcTheme = MdcTheme.createMdcTheme(context = context, layoutDirection = layoutDir)

    // The destructuring order is colors, then typography, then shapes, and each of them may be
    // null.
    val (colorPalette, typography, shapes) = mdcTheme

    // darkTheme matters only when the adapter yields no colors. Both fallback palettes set
    // primary, primaryVariant and secondary to white, so they differ only in the dark and light
    // defaults of their other roles.
    MaterialTheme(
        colors = colorPalette ?: if (darkTheme) DarkColorPalette else LightColorPalette,
        typography = typography ?: Typography,
        shapes = shapes ?: Shapes,
        content = content
    )
}
