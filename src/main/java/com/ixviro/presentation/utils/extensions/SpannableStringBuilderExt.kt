package com.ixviro.presentation.utils.extensions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan

/**
 * Extension function to apply an absolute size span to a
 * specific range in a [SpannableStringBuilder].
 *
 * @param size the size to set for the text.
 * @param builderAction a lambda to add text that should
 * have the specified size.
 * @return the modified [SpannableStringBuilder] with the
 * size span applied.
 */
inline fun SpannableStringBuilder.size(
    size: Int,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    val span = AbsoluteSizeSpan(size)
    // start is taken before builderAction runs, so the span covers exactly the text the lambda
    // appends. If the lambda appends nothing, the span has zero length.
    val start = length
    builderAction()
    // INCLUSIVE_EXCLUSIVE: text inserted later at the span's start joins the span, and text
    // appended after its end does not.
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Extension function to apply a typeface span to a
 * specific range in a [SpannableStringBuilder].
 *
 * @param typeface the [Typeface] to set for the text.
 * @param builderAction a lambda to add text that should
 * have the specified typeface.
 * @return the modified [SpannableStringBuilder] with the
 * typeface span applied.
 */
inline fun SpannableStringBuilder.font(
    typeface: Typeface,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // The TypefaceSpan(Typeface) constructor needs API 28 or later.
    val span = TypefaceSpan(typeface)
    val start = length
    builderAction()
    setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Extension function to apply a click span to a
 * specific range in a [SpannableStringBuilder].
 *
 * @param click a lambda to be invoked when the
 * span is clicked, providing the context as a parameter.
 * @param builderAction a lambda to add text that should
 * trigger the click action.
 * @return the modified [SpannableStringBuilder] with the
 * click span applied.
 */
inline fun SpannableStringBuilder.click(
    noinline click: (context: Context) -> Unit,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // click is noinline because the span stores it and calls it after this function returns.
    val clickableSpan = ClickHandler(click, false)
    val start = length
    builderAction()
    setSpan(clickableSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * Extension function to apply a gradient color span to a
 * specific range in a [SpannableStringBuilder].
 *
 * @param text the text to display with the gradient color.
 * @param startColorInt the starting color of the gradient.
 * @param endColorInt the ending color of the gradient.
 * @param builderAction a lambda to add text that should
 * have the gradient color applied.
 * @return the modified [SpannableStringBuilder] with the
 * color gradient applied.
 */
inline fun SpannableStringBuilder.gradientColor(
    text: String,
    startColorInt: Int,
    endColorInt: Int,
    builderAction: SpannableStringBuilder.() -> Unit
): SpannableStringBuilder {
    // The span range comes from what builderAction appends, not from the text argument, which only
    // goes to the span itself.
    val colorSpan = LinearGradientSpan(text, text, startColorInt, endColorInt)
    val start = length
    builderAction()
    setSpan(colorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return this
}
