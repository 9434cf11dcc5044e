/*
 * Models the input widgets for entering a number: each subtype carries the current value as a
 * mutable property, plus the bounds, options, tags or fitness-service details its widget needs to
 * render.
 */
package com.ixviro.presentation.feature.activity.add.number

import androidx.annotation.DrawableRes
import com.ixviro.domain.model.MetricType
import com.ixviro.presentation.utils.VmRes

/**
 * Every subtype overrides value, so reads and writes go through the subtype's own property rather
 * than the base's.
 */
sealed class AddNumberDvo(open var value: Int) {

    class Number(override var value: Int, val mutable: Boolean) : AddNumberDvo(value)

    class RadioGroup(
        override var value: Int,
        var selectedTag: String?,
        val items: List<Item>,
    ) : AddNumberDvo(value) {

        class Item(
            val iconRes: Int,
            val name: VmRes<CharSequence>,
            val isChecked: Boolean,
            val value: Int,
            val tags: List<String>,
        )
    }

    class TimePicker(override var value: Int) : AddNumberDvo(value)

    /**
     * Unlike Slider, the extra entry data may be absent here.
     */
    class NumberPicker(
        override var value: Int,
        val minValue: Int,
        val maxValue: Int,
        val dataDvo: AddNumberDataDvo?,
    ) : AddNumberDvo(value)

    class Slider(
        override var value: Int,
        val minValue: Int,
        val maxValue: Int,
        val dataDvo: AddNumberDataDvo,
    ) : AddNumberDvo(value)

    /**
     * As a data class, its equality and copy cover value as well.
     */
    data class GoogleFitData(
        val date: String,
        @DrawableRes val iconRes: Int,
        val formattedValue: VmRes<CharSequence>,
        val isGoogleFitConnected: Boolean,
        override var value: Int,
        val metricType: MetricType,
    ) : AddNumberDvo(value)
}
