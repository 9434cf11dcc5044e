/*
 * Shows a wrapping row of metric icons for one DayData, with the icon set inflated from
 * ViewActivityDetailsBinding. Calling set stores the data, hides every child through clear, and
 * then makes visible only the icons for the day's metrics. Callers can then check isEmpty to see
 * whether any icon ended up visible. The init block sets up wrapping from the top-start corner,
 * with ic_divider drawn between items.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.children
import com.google.android.flexbox.AlignContent
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.ixviro.R
import com.ixviro.databinding.ViewActivityDetailsBinding
import com.ixviro.domain.model.DayData
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.utils.extensions.getDrawableCompat

class ActivityDetailsImageViewSet @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FlexboxLayout(context, attributeSet) {

    /**
     * Inflated with this layout as the parent, so the icon views become this layout's children,
     * which clear and isEmpty walk.
     */
    private val binding: ViewActivityDetailsBinding =
        ViewActivityDetailsBinding.inflate(LayoutInflater.from(context), this)
    private var dayData: DayData? = null

    init {
        alignContent = AlignContent.FLEX_START
        alignItems = AlignItems.FLEX_START
        setDividerDrawable(context.getDrawableCompat(R.drawable.ic_divider))
        flexWrap = FlexWrap.WRAP
        setShowDivider(SHOW_DIVIDER_MIDDLE)
    }

    /**
     * Clearing before showing matters: without it, icons from a previous day would stay visible
     * next to the new ones.
     */
    fun set(list: DayData) {
        dayData = list
        clear()
        show()
    }

    /**
     * Hides every child without removing it, so later calls can show the same views again.
     */
    fun clear() {
        children.forEach { it.visibility = View.GONE }
    }

    val isEmpty: Boolean
        get() {
            // For example, after set with an empty metrics list, no child is visible, the count is
            // 0, and this returns true.
            return children.filter { it.visibility == View.VISIBLE }.count() <= 0
        }

    private fun show() {
        // This is only reached from set, after dayData is assigned, so the non-null assertion
        // holds there; a repeated metric just sets the same icon visible again.
        dayData!!.metrics.forEach { metric ->
            showByType(metric)
        }
    }

    /**
     * Maps each MetricType to its own icon view from the binding and makes that view visible.
     */
    private fun showByType(type: MetricType) {
        when (type) {
            MetricType.Heart -> binding.ivHeart
            MetricType.Mindfulness -> binding.ivMeditation
            MetricType.Exercise -> binding.ivExercise
            MetricType.Mood -> binding.ivMood
            MetricType.Nutrition -> binding.ivNutrition
            MetricType.Sleep -> binding.ivSleep
            MetricType.Steps -> binding.ivSteps
            MetricType.Weight -> binding.ivWeight
            MetricType.Water -> binding.ivWater
        }.apply {
            this.visibility = View.VISIBLE
        }
    }
}
