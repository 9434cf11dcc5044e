package com.ixviro.presentation.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * A resource that a view model names without holding a Context; the view resolves it with [get]
 * once it has one.
 */
sealed class VmRes<out T> {

    abstract fun get(context: Context): T

    fun toString(context: Context): String = get(context).toString()

    class Str(private val value: CharSequence) : VmRes<CharSequence>() {
        override fun get(context: Context): CharSequence = value
    }

    /**
     * Arguments that are themselves VmRes are resolved before formatting.
     */
    class StrRes(@StringRes private val id: Int, private vararg val args: Any) : VmRes<CharSequence>() {
        override fun get(context: Context): CharSequence =
            if (args.isEmpty()) {
                context.getText(id)
            } else {
                context.getString(id, *args.map { if (it is VmRes<*>) it.get(context) else it }.toTypedArray())
            }
    }

    class DrawableRes(@androidx.annotation.DrawableRes private val id: Int) : VmRes<Drawable?>() {
        override fun get(context: Context): Drawable? = ContextCompat.getDrawable(context, id)
    }

    class Callback<out T>(private val block: (context: Context) -> T) : VmRes<T>() {
        override fun get(context: Context): T = block(context)
    }
}

fun CharSequence.toVmResStr(): VmRes<CharSequence> = VmRes.Str(this)

fun toVmResStr(@StringRes id: Int): VmRes<CharSequence> = VmRes.StrRes(id)

/**
 * Joins two texts, keeping the spans of each.
 */
operator fun VmRes<CharSequence>.plus(other: VmRes<CharSequence>): VmRes<CharSequence> =
    VmRes.Callback { context -> TextUtils.concat(get(context), other.get(context)) }
