/*
 * Draws a 270° ring gauge around an avatar image: a grey track, with a gradient arc over it whose
 * sweep is current's share of goal. setGoal also writes the goal in thousands to a label. Both
 * setters only store numbers and invalidate. dispatchDraw paints the arcs after the child views,
 * so the arcs sit on top.
 */
package com.ixviro.presentation.custom.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.ixviro.R
import com.ixviro.databinding.ViewProgressCircularBinding
import com.ixviro.presentation.utils.extensions.getDp
import com.ixviro.presentation.utils.extensions.load

class ProgressCircular : ConstraintLayout {

    private val binding = ViewProgressCircularBinding.inflate(LayoutInflater.from(context), this)

    private val mPaintBackground = Paint()
    private val mPaintProgress = Paint()

    private val colorStart = context.getColor(R.color.bw_blue1_300)
    private val colorEnd = context.getColor(R.color.bw_blue1_700)
    private val colorBackground = Color.parseColor("#F1F1F1")

    private var current = 0.toLong()
    private var goal = 0.toLong()

    init {
        mPaintBackground.style = Paint.Style.STROKE
        mPaintBackground.strokeCap = Paint.Cap.ROUND
        mPaintBackground.strokeWidth = 5f.getDp
        mPaintBackground.isAntiAlias = true
        mPaintBackground.color = colorBackground

        mPaintProgress.style = Paint.Style.STROKE
        mPaintProgress.isAntiAlias = true
        mPaintProgress.strokeWidth = 5f.getDp
        mPaintProgress.strokeCap = Paint.Cap.ROUND
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    fun setAvatar(url: String?) {
        binding.imageView.load(url)
    }

    fun setGoal(number: Long) {
        // Example: 12345 gives value 12 and frac 3, shown as 12,3k. 12050 gives frac 0, shown as
        // 12k.
        val value = number / 1000 // whole thousands

        val frac = ((number % 1000) / 100)
        binding.tvEnd.text = if (frac > 0) "$value,${frac}k" else "${value}k"

        goal = number
        invalidate()
    }

    fun setCurrent(number: Long) {
        // The cap uses the goal in force at call time, so set the goal first. With goal 0, any
        // current becomes 0.
        current = if (number > goal) goal else number

        invalidate()
    }

    private fun getAngle(): Float {
        // Goal 0 draws no progress arc. Otherwise, current 500 of goal 1000 sweeps 135°.
        return if (goal == 0.toLong()) 0f else current.toFloat() / goal * 270f
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Rebuilt on each size change because the gradient centre is the bottom middle of the
        // view. The gradient holds the start colour up to the halfway position, then blends to the
        // end colour.
        val gradient = SweepGradient(
            width / 2f,
            height.toFloat(),
            intArrayOf(colorStart, colorEnd),
            floatArrayOf(0.5f, 1f)
        )
        mPaintProgress.shader = gradient
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val p = 10f
        val oval = RectF()
        oval.set(p, p, width - p, height - p)
        // Canvas angles run clockwise from 3 o'clock, so starting at 135° and sweeping 270° leaves
        // a 90° gap at the bottom. Both arcs share this start.
        canvas.drawArc(oval, 135f, 270f, false, mPaintBackground)
        canvas.drawArc(oval, 135f, getAngle(), false, mPaintProgress)
    }
}
