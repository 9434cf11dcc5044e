/*
 * Contract for activities that have an editable value and text and type-specific bounds, with a
 * clamped view of the value.
 */
package com.ixviro.domain.model

import java.io.Serializable

interface MetricActivity : TypedActivity, Serializable {

    var value: Int

    var text: String?

    val minValue: Int

    val maxValue: Int

    /**
     * For example, 200 with bounds 45..130 gives 130; coerceIn throws if minValue exceeds
     * maxValue.
     */
    val coercedValue: Int
        get() = value.coerceIn(minValue, maxValue)

}
