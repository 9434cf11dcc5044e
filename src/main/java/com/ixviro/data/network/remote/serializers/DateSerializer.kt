/*
 * Gson serializer that writes a Date as a yyyy-MM-dd string; the companion helpers format a Date
 * or epoch milliseconds the same way outside Gson.
 */
package com.ixviro.data.network.remote.serializers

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

        private val DATE_FORMATS = arrayOf(
            "yyyy-MM-dd"
        )

        fun serializeTime(time: Long): String = serializeDate(Date(time))

        fun serializeDate(date: Date): String {
            // The time of day is dropped and the date is taken in the default time zone, so 14:30
            // on 2020-01-05 becomes 2020-01-05.
            return SimpleDateFormat(DATE_FORMATS[0], Locale.US)
                .format(date)
        }
    }

    override fun serialize(date: Date, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
        return JsonPrimitive(serializeDate(date))
    }
}
