// Stand-in for com.google.android.material:compose-theme-adapter (not served by the registry):
// reads the colours of the context's XML Material Components theme into a Compose Colors, and
// MdcTheme applies them as a MaterialTheme. Typography and shapes are not read from the XML theme:
// they come back null, which the caller takes as "not defined" and replaces with its own.
package com.google.android.material.composethemeadapter

import android.content.Context
import android.util.TypedValue
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

data class ThemeParameters(
    val colors: Colors?,
    val typography: Typography?,
    val shapes: Shapes?
)

object MdcTheme {
    /**
     * Colours come from the theme's colorPrimary, colorSecondary, colorSurface, colorOnPrimary …
     * attributes; they are null when the theme defines no colorPrimary (not a Material theme).
     */
    fun createMdcTheme(context: Context, layoutDirection: LayoutDirection): ThemeParameters =
        ThemeParameters(readColors(context), typography = null, shapes = null)

    private fun readColors(context: Context): Colors? {
        val primary = themeColor(context, "colorPrimary") ?: return null
        val secondary = themeColor(context, "colorSecondary") ?: primary
        val isLight = themeBoolean(context, "isLightTheme") ?: true
        val surface = themeColor(context, "colorSurface") ?: if (isLight) Color.White else Color(0xFF121212)
        val onSurface = themeColor(context, "colorOnSurface") ?: if (isLight) Color.Black else Color.White
        return Colors(
            primary = primary,
            primaryVariant = themeColor(context, "colorPrimaryVariant") ?: primary,
            secondary = secondary,
            secondaryVariant = themeColor(context, "colorSecondaryVariant") ?: secondary,
            background = themeColor(context, android.R.attr.colorBackground) ?: surface,
            surface = surface,
            error = themeColor(context, "colorError") ?: Color(0xFFB00020),
            onPrimary = themeColor(context, "colorOnPrimary") ?: Color.White,
            onSecondary = themeColor(context, "colorOnSecondary") ?: Color.Black,
            onBackground = themeColor(context, "colorOnBackground") ?: onSurface,
            onSurface = onSurface,
            onError = themeColor(context, "colorOnError") ?: Color.White,
            isLight = isLight
        )
    }

    private fun attrId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "attr", context.packageName)

    private fun themeColor(context: Context, name: String): Color? =
        attrId(context, name).takeIf { it != 0 }?.let { themeColor(context, it) }

    private fun themeColor(context: Context, attr: Int): Color? {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return null
        return when {
            value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT -> Color(value.data)
            value.resourceId != 0 -> Color(context.getColor(value.resourceId))
            else -> null
        }
    }

    private fun themeBoolean(context: Context, name: String): Boolean? {
        val attr = attrId(context, name).takeIf { it != 0 } ?: return null
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true) || value.type != TypedValue.TYPE_INT_BOOLEAN) return null
        return value.data != 0
    }
}

/** Applies the context theme's colours as a MaterialTheme around [content]. */
@Composable
fun MdcTheme(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val layoutDirection = LocalLayoutDirection.current
    val parameters = remember(context.theme) { MdcTheme.createMdcTheme(context, layoutDirection) }
    MaterialTheme(
        colors = parameters.colors ?: MaterialTheme.colors,
        content = content
    )
}
