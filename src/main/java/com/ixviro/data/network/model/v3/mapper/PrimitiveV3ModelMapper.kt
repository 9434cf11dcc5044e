package com.ixviro.data.network.model.v3.mapper

import java.text.DecimalFormat
import java.util.Locale

class PrimitiveV3ModelMapper {

    /**
     * Only "yes", in any case, is true; null is false.
     */
    fun String?.asBoolean(): Boolean = this.equals("yes", ignoreCase = true)

    fun Long?.asBoolean(): Boolean = this == 1L

    // region: Parse
    fun String.parse(): Number {
        // US locale: "1,234.5" parses to 1234.5.
        return DecimalFormat.getInstance(Locale.US).parse(this)
    }
    // endregion
}
