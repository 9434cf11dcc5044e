/*
 * Extension helpers for Android views. They cover the soft keyboard, animated height changes,
 * margins and background tint, and pushing item lists into delegation adapters on RecyclerView and
 * ViewPager2. They also handle TextView text that hides the view when blank, compound drawables
 * and taps on them, HTML in a WebView, ripple backgrounds and a recursive walk over a view tree.
 * expandAnimation picks between expand and collapse, and both set the duration from the view's
 * height. The set...Of functions each assign the extension property of the same name, and each
 * drawable property rewrites all four relative compound drawables.
 */
package com.ixviro.presentation.utils.extensions

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.MarginLayoutParamsCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.textfield.TextInputLayout
import com.hannesdorfmann.adapterdelegates4.AbsDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * Открывает клавиатуру
 */
fun View.openKeyboard(method: Int = InputMethodManager.SHOW_IMPLICIT) {
    // post runs the block later on the UI thread, so the focus request and the input method call
    // happen after the current pass rather than during it.
    post {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, method)
    }
}

/**
 * Закрывает клавиатуру
 */
fun View.closeKeyboard(method: Int? = null) {
    // Focus is cleared first, then the keyboard is hidden using this view's window token with
    // flags 0.
    post {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).run {
            clearFocus()
            hideSoftInputFromWindow(windowToken, 0)
        }
    }
}

/**
 * Runs block after delayMillis unless the view detaches from its window first, in which case the
 * pending callback is cancelled.
 */
fun View.postDelayedSafe(delayMillis: Long, block: () -> Unit) {
    // One Runnable instance is kept so that the same reference can be handed to removeCallbacks.
    val runnable = Runnable { block.invoke() }
    postDelayed(runnable, delayMillis)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(view: View) {
            // The listener removes itself, so only the first detach after this call acts.
            removeOnAttachStateChangeListener(this)
            view.removeCallbacks(runnable)
        }

        override fun onViewAttachedToWindow(view: View) {
        }
    })
}

fun View.collapse(
    coefficient: Long = 5,
    animationListener: Animation.AnimationListener? = null,
) {
    // The start height is read from the last measure, so the view must already have been measured
    // and laid out.
    val initialHeight = measuredHeight
    val collapseAnimation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // On the last frame the view becomes GONE instead of keeping a zero height.
            if (interpolatedTime == 1f)
                visibility = View.GONE
            else {
                // Height shrinks linearly, for example 300 px at interpolatedTime 0.25 gives 300 -
                // 75 = 225 px.
                layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                requestLayout()
            }
        }

        override fun willChangeBounds(): Boolean = true
    }
    // Duration is the height in dp times coefficient in milliseconds. For example, 300 px at
    // density 2 is 150 dp, times 5 gives 750 ms.
    collapseAnimation.duration = (initialHeight / context.resources.displayMetrics.density).toInt() * coefficient
    animationListener?.let { collapseAnimation.setAnimationListener(it) }
    startAnimation(collapseAnimation)
}

fun View.expand(
    coefficient: Long = 5,
    animationListener: Animation.AnimationListener? = null,
) {
    // The parent's current width is used so the measured height matches the width the view will be
    // laid out at.
    val parentParams = parent as View
    // Width EXACTLY and height UNSPECIFIED give the full content height the view wants, even while
    // it is GONE.
    measure(View.MeasureSpec.makeMeasureSpec(parentParams.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val initialHeight = measuredHeight
    // The view starts at 1 px before it is made VISIBLE, so it appears nearly closed on the first
    // frame.
    layoutParams.height = 1
    visibility = View.VISIBLE

    val expandAnimation = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
            // Intermediate frames scale the measured height, for example 300 px at 0.5 gives 150
            // px. The last frame switches to WRAP_CONTENT so later content changes can resize the
            // view.
            layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (initialHeight * interpolatedTime).toInt()
            requestLayout()
        }

        override fun willChangeBounds(): Boolean = true
    }
    expandAnimation.duration = (initialHeight / context.resources.displayMetrics.density).toInt() * coefficient
    animationListener?.let { expandAnimation.setAnimationListener(it) }
    startAnimation(expandAnimation)
}

fun View.expandAnimation(
    isExpand: Boolean,
    coefficient: Long = 5,
    animationListener: Animation.AnimationListener? = null,
) {
    when (isExpand) {
        true -> expand(coefficient, animationListener)
        false -> collapse(coefficient, animationListener)
    }
}

fun EditText.setTextWithSelection(text: String) {
    setText(text)
    // The caret goes to the end of what the field actually holds after setText, not to the length
    // of the argument.
    setSelection(this.text?.toString().orEmpty().length)
}

fun View.setMargins(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
) {
    // Views whose layout params carry no margins are left unchanged.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        p.setMargins(left, top, right, bottom)
        // Reassigning layoutParams goes through the setter, which requests a new layout so the
        // margins take effect.
        layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
    }
}

/**
 * Each default reads the current margin, so only the arguments passed change; start and end are
 * read with MarginLayoutParamsCompat.
 */
fun View.updateMargins(
    start: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginStart(it) } ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    end: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.let { MarginLayoutParamsCompat.getMarginEnd(it) } ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
) {
    setMargins(start, top, end, bottom)
}

fun View.setBackgroundTintResCompat(@ColorRes colorRes: Int) {
    // The background is wrapped with DrawableCompat and tinted with the colour that getColorCompat
    // resolves from the resource.
    DrawableCompat.setTint(DrawableCompat.wrap(this.background), this.context.getColorCompat(colorRes))
}

fun View.setBackgroundTintCompat(@ColorInt color: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(this.background), color)
}

fun View.setBackgroundTintListCompat(color: ColorStateList) {
    DrawableCompat.setTintList(DrawableCompat.wrap(this.background), color)
}

/**
 * Assigns the list and redraws every row with notifyDataSetChanged. A null adapter, or one that
 * matches neither type, is left untouched.
 */
@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.setItems(items: List<T>) {
    // The differ adapter is typed on the element, while AbsDelegationAdapter is typed on the whole
    // list, hence the two different casts.
    if (adapter is AsyncListDifferDelegationAdapter<*>) {
        (adapter as AsyncListDifferDelegationAdapter<T>).items = items
        (adapter as AsyncListDifferDelegationAdapter<T>).notifyDataSetChanged()
    } else if (adapter is AbsDelegationAdapter<*>) {
        (adapter as AbsDelegationAdapter<List<T>>).items = items
        (adapter as AbsDelegationAdapter<List<T>>).notifyDataSetChanged()
    }
}

@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.getItems(): List<T> {
    // An empty list is returned when the adapter is not an AbsDelegationAdapter or when its items
    // are null. The cast is unchecked, so element types are not verified here.
    return if (adapter is AbsDelegationAdapter<*>) {
        (
                try {
                    (adapter as? AbsDelegationAdapter<*>)?.items as List<T>?
                } catch (e: Exception) {
                    // Cancellation is rethrown. Any other exception is logged through Timber and
                    // turned into an empty list.
                    if (e is CancellationException) throw e
                    else {
                        Timber.e(e)
                        null
                    }
                }
                ) ?: emptyList()
    } else emptyList()
}

/**
 * Same as the RecyclerView version, applied to the adapter of a ViewPager2.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ViewPager2.setItems(items: List<T>) {
    if (adapter is AsyncListDifferDelegationAdapter<*>) {
        (adapter as AsyncListDifferDelegationAdapter<T>).items = items
        (adapter as AsyncListDifferDelegationAdapter<T>).notifyDataSetChanged()
    } else if (adapter is AbsDelegationAdapter<*>) {
        (adapter as AbsDelegationAdapter<List<T>>).items = items
        (adapter as AbsDelegationAdapter<List<T>>).notifyDataSetChanged()
    }
}

/**
 * Same lookup as the RecyclerView version, for a ViewPager2 adapter.
 */
@Suppress("UNCHECKED_CAST")
fun <T> ViewPager2.getItems(): List<T> {
    return if (adapter is AbsDelegationAdapter<*>) {
        (
                try {
                    (adapter as? AbsDelegationAdapter<*>)?.items as List<T>?
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    else {
                        Timber.e(e)
                        null
                    }
                }
                ) ?: emptyList()
    } else emptyList()
}

/**
 * Visibility is judged on the text the view holds after assignment. Null, "" and "  " all give
 * GONE, while "a" gives VISIBLE.
 */
var TextView.textOrGone: CharSequence?
    get() = text
    set(value) {
        text = value
        visibility = if (text?.isBlank() == false) View.VISIBLE else View.GONE
    }

/**
 * Same rule as textOrGone, but hidden text keeps its layout space as INVISIBLE.
 */
var TextView.textOrInvisible: CharSequence?
    get() = text
    set(value) {
        text = value
        visibility = if (text?.isBlank() == false) View.VISIBLE else View.INVISIBLE
    }

/**
 * The explicit JVM name keeps this function from clashing with the setter generated for
 * textOrGone, which has the same JVM signature.
 */
@JvmName("setTextOrGoneOf")
fun TextView.setTextOrGone(value: CharSequence?) {
    textOrGone = value
}

@JvmName("setTextOrInvisibleOf")
fun TextView.setTextOrInvisible(value: CharSequence?) {
    textOrInvisible = value
}

/**
 * Reads null, and the setter does nothing, while no EditText is attached to the layout.
 */
var TextInputLayout.text: CharSequence?
    get() = editText?.text
    set(value) {
        editText?.setText(value)
    }

/**
 * Indexes 0 to 3 of the relative drawables are start, top, end and bottom. Each setter passes the
 * other three current drawables back unchanged.
 */
var TextView.drawableStart: Drawable?
    get() = drawables.getOrNull(0)
    set(value) = setDrawables(value, drawableTop, drawableEnd, drawableBottom)

var TextView.drawableTop: Drawable?
    get() = drawables.getOrNull(1)
    set(value) = setDrawables(drawableStart, value, drawableEnd, drawableBottom)

var TextView.drawableEnd: Drawable?
    get() = drawables.getOrNull(2)
    set(value) = setDrawables(drawableStart, drawableTop, value, drawableBottom)

var TextView.drawableBottom: Drawable?
    get() = drawables.getOrNull(3)
    set(value) = setDrawables(drawableStart, drawableTop, drawableEnd, value)

@JvmName("setDrawableTopOf")
fun TextView.setDrawableTop(drawable: Drawable?) {
    drawableTop = drawable
}

@JvmName("setDrawableEndOf")
fun TextView.setDrawableEnd(drawable: Drawable?) {
    drawableEnd = drawable
}

/**
 * Relative drawables follow layout direction, so start and end swap sides in right-to-left
 * layouts.
 */
private val TextView.drawables get() = compoundDrawablesRelative

/**
 * Intrinsic bounds size each drawable to its own width and height.
 */
private fun TextView.setDrawables(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

/**
 * The getter returns the plain text of the parsed result, so reading after a set does not give
 * back the HTML.
 */
var TextView.textHtml: String
    get() = text.toString()
    set(value) {
        // LinkMovementMethod makes the link spans produced by fromHtml respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        linksClickable = true
        text = HtmlCompat.fromHtml(value, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

@JvmName("setTextHtmlOf")
fun TextView.setTextHtml(value: String) {
    textHtml = value
}

// On Drawable
fun EditText.onRightDrawableClicked(onClicked: (view: EditText) -> Unit) {
    // Touches on the EditText itself are checked, and only those at or beyond the right padding
    // edge count.
    this.setOnTouchListener { v, event ->
        var hasConsumed = false
        if (v is EditText) {
            // The right padding region, which holds any right drawable, forms the hit area.
            if (event.x >= v.width - v.totalPaddingRight) {
                if (event.action == MotionEvent.ACTION_UP) {
                    onClicked(this)
                }
                // Every event in that area is consumed, not only ACTION_UP, so the field does not
                // handle them itself.
                hasConsumed = true
            }
        }
        hasConsumed
    }
}

fun TextView.setOnDrawableClickListener(onClicked: (view: View, indexDrawable: Int) -> Unit) {
    // Only ACTION_UP is examined. All other events, and UPs outside the drawable areas, return
    // false and go on to normal handling.
    this.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) when {
            // Checks run in the order 0 to 3 and the first match wins. For example, a tap in the
            // top-left corner with drawables at 0 and 1 reports 0.
            compoundDrawables[0] != null && event.x <= totalPaddingStart -> {
                onClicked(this, 0)
                return@setOnTouchListener true
            }
            compoundDrawables[1] != null && event.y <= totalPaddingTop -> {
                onClicked(this, 1)
                return@setOnTouchListener true
            }
            compoundDrawables[2] != null && event.x >= this.width - totalPaddingEnd -> {
                onClicked(this, 2)
                return@setOnTouchListener true
            }
            compoundDrawables[3] != null && event.y >= this.height - totalPaddingBottom -> {
                onClicked(this, 3)
                return@setOnTouchListener true
            }
        }
        false
    }
}

fun WebView.setText(text: String) {
    val style = "<style>img{display: inline;height: auto;max-width: 100%;}</style>"
    // The style tag is prepended so images display inline and shrink to the view width. The base
    // URL is null and the encoding is UTF-8.
    loadDataWithBaseURL(null, style + text, "text/html", "UTF-8", null)
    // A transparent background lets whatever is behind the WebView show through.
    setBackgroundColor(Color.TRANSPARENT)
}

fun View.addBackgroundRipple() {
    val typedValue = TypedValue()
    // Passing true resolves the theme attribute through references down to a drawable resource id.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
    setBackgroundResource(typedValue.resourceId)
}

fun View.addBackgroundCircleRipple() {
    val typedValue = TypedValue()
    // The borderless variant draws its ripple without a bounding rectangle.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
    setBackgroundResource(typedValue.resourceId)
}

fun View.addForegroundRipple() {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
    // Setting the ripple as foreground keeps the view's existing background.
    foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
}

fun View.addForegroundCircleRipple() {
    val typedValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
    foreground = ContextCompat.getDrawable(context, typedValue.resourceId)
}

/**
 * Pre-order walk: block runs on this group first and then on each descendant, with each view
 * visited once.
 */
fun ViewGroup.recursive(block: (view: View) -> Unit) {
    block(this)
    this.children.forEach { view ->
        // Nested groups call block on themselves when recursed into
        if (view is ViewGroup) {
            view.recursive(block)
        } else {
            block(view)
        }
    }
}
