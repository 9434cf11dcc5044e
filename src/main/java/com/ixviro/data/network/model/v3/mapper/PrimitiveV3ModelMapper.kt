package com.ixviro.data.network.model.v3.mapper

import java.text.DecimalFormat
import java.text.ParsePosition
import java.util.Locale

class PrimitiveV3ModelMapper {

    /**
     * Only "yes", in any case, is true; null is false.
     */
    fun asBoolean(value: String?): Boolean = value.equals("yes", ignoreCase = true)

    fun asBoolean(value: Long?): Boolean = value == 1L

    // region: Parse
    fun parse(value: String): Number? {
        // US locale: "1,234.5" parses to 1234.5; text with no number in front, such as "", gives null.
        return DecimalFormat.getInstance(Locale.US).parse(value, ParsePosition(0))
    }
    // endregion
}
