/*
 * Gson deserializer that turns a JSON string into a Date by trying a fixed list of
 * SimpleDateFormat patterns in order and returning the first that parses. The patterns are built
 * once in the companion and shared by every instance, so each parse locks the format it uses. Text
 * matching no pattern raises JsonParseException naming the value.
 */
package com.ixviro.data.network.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateDeserializer : JsonDeserializer<Date> {
    /**
     * Order matters: a lenient parse accepts a matching prefix, so a plain yyyy-MM-dd entry placed
     * first would also take timed text and drop the time; that entry sets no zone and reads in the
     * device default.
     */
    companion object {
        /**
         * Locale.US keeps month names and AM/PM markers the same whatever the device locale is.
         */
        private fun buildDateFormat(format: String, builder: (SimpleDateFormat) -> Unit = {}): SimpleDateFormat {
            return SimpleDateFormat(format, Locale.US).apply { builder(this) }
        }

        // Add your date formats here...
        private val DATE_FORMATS = arrayOf(
            buildDateFormat("yyyy-MM-dd@HH:mm:ss") { it.timeZone = TimeZone.getTimeZone("Z") },
            buildDateFormat("yyyy-MM-dd HH:mm:ss") { it.timeZone = TimeZone.getTimeZone("Z") },
            buildDateFormat("yyyy-MM-dd"),
            buildDateFormat("LLL dd, yyyy hh:mm:ss a") { it.timeZone = TimeZone.getTimeZone("Z") }
        )
    }

    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date {
        // A ParseException moves on to the next pattern, and the first success returns.
        for (format in DATE_FORMATS) {
            try {
                // The formats are shared by the calls that parse replies at once on several threads.
                return synchronized(format) { format.parse(jsonElement.asString) }
            } catch (e: ParseException) {
                // continue
            }
        }
        // Reached only after every pattern has failed.
        throw JsonParseException("Unparselable date: \"${jsonElement.asString}\". Supported formats: ${DATE_FORMATS.contentToString()}")
    }

}
