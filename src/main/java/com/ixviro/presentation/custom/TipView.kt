/*
 * Card that shows one tip: an icon chosen per MetricType, a title, HTML body text, an optional
 * underlined source label and a next-tip button. The ViewTipBinding layout is inflated straight
 * into the card, and the private getters only forward to its views. Callers fill the card through
 * text, sourceOrGone, setTitle and setIcon, and attach click handling through the two setOn
 * methods, which wrap the given block in a click listener.
 */
package com.ixviro.presentation.custom

import android.content.Context
import android.text.Html
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isGone
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.ixviro.R
import com.ixviro.databinding.ViewTipBinding
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.utils.extensions.getColorCompat
import com.ixviro.presentation.utils.extensions.setTextOrInvisible

class TipView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attributeSet, defStyleAttr) {
    private val binding: ViewTipBinding = ViewTipBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    init {
        setCardBackgroundColor(context.getColorCompat(R.color.white))
        // Flat white card, with no corner rounding and no shadow.
        radius = 0f
        cardElevation = 0f
    }

    private val vIcon: AppCompatImageView
        get() = binding.icon

    private val vTitle: TextView
        get() = binding.title

    private val vNext: MaterialButton
        get() = binding.nextTip

    private val vText: MaterialTextView
        get() = binding.textTip

    private val vSource: MaterialButton
        get() = binding.source

    var text: String?
        get() = vText.text.toString()
        set(value) {
            // A null value is shown as empty text. The getter returns the rendered plain text with
            // the tags removed, not the HTML that was set.
            vText.text = Html.fromHtml(value.orEmpty(), Html.FROM_HTML_MODE_LEGACY)
        }

    fun setOnSourceClicked(block: () -> Unit) {
        // Each call replaces the earlier listener on the source button, so only the last block
        // runs.
        vSource.setOnClickListener {
            block()
        }
    }

    fun setOnNextTipClicked(block: () -> Unit) {
        vNext.setOnClickListener {
            block()
        }
    }

    fun setIcon(metricType: MetricType) {
        // The when is an expression, so it must cover every MetricType value, and a new value
        // needs a branch here. Steps and Exercise share one icon.
        vIcon.setImageResource(
            when (metricType) {
                MetricType.Steps, MetricType.Exercise -> {
                    R.drawable.icon_tip_steps
                }

                MetricType.Heart -> {
                    R.drawable.icon_tip_heart_rate
                }

                MetricType.Nutrition -> {
                    R.drawable.icon_tip_nutrition
                }

                MetricType.Water -> {
                    R.drawable.icon_tip_water
                }

                MetricType.Mood -> {
                    R.drawable.icon_tip_mood
                }

                MetricType.Sleep -> {
                    R.drawable.icon_tip_sleep
                }

                MetricType.Mindfulness -> {
                    R.drawable.icon_tip_mindfulness
                }

                MetricType.Weight -> {
                    R.drawable.icon_tip_weight
                }
            }
        )

    }

    // Underlined source label; hidden when there is no source
    var sourceOrGone: String?
        get() = vSource.text.toString()
        set(value) {
            // The label is always rebuilt from the source_tip string, even for null or blank
            // input, and then hidden. The getter therefore returns the formatted label, not the
            // raw source.
            vSource.text = buildSpannedString {
                inSpans(UnderlineSpan()) {
                    append(context.getString(R.string.source_tip, value))
                }
            }
            vSource.isGone = value.isNullOrBlank()
        }

    fun setTitle(title: String) = vTitle.setTextOrInvisible(title)
}
