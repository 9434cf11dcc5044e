/*
 * Gson serializer that writes every Date as day-only yyyy-MM-dd text. The companion helpers apply
 * the same formatting to a Date or to epoch milliseconds.
 */
package com.ixviro.data.network.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateSerializer : JsonSerializer<Date> {
    companion object {
        // Add your date formats here...
        private val DATE_FORMATS = arrayOf("yyyy-MM-dd")

        /**
         * The time parameter is epoch milliseconds, as the Date(long) constructor expects.
         */
        fun serializeTime(time: Long): String = serializeDate(Date(time))
        /**
         * A new SimpleDateFormat per call shares no instance between threads, and with no zone set
         * the day follows the device default zone.
         */
        fun serializeDate(date: Date): String = SimpleDateFormat(DATE_FORMATS[0], Locale.US).format(date)
    }

    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        return JsonPrimitive(serializeDate(date))
    }
}
