/*
 * Gson deserializer that reads a JSON string as a Date by trying several patterns in turn,
 * returning the first that parses and throwing a JsonParseException if none do.
 */
package com.ixviro.data.network.remote.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateDeserializer : JsonDeserializer<Date> {

    companion object {
        private const val TAG = "DateDeserializer"

        /**
         * Order matters because parse accepts a leading match: with yyyy-MM-dd tried first,
         * 2020-01-05@10:00:00 would yield midnight and lose the time.
         */
        private val DATE_FORMATS = arrayOf(
            "yyyy-MM-dd@HH:mm:ss",
            "yyyy-MM-dd",
            "LLL dd, yyyy hh:mm:ss a"
        )
    }

    @Throws(JsonParseException::class)
    override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date {
        for (formatString in DATE_FORMATS) {
            try {
                // A new US-locale formatter per attempt shares no state across calls.
                return SimpleDateFormat(formatString, Locale.US).parse(jsonElement.asString)
            }
            catch (e: ParseException) {
                // try the next format
            }

        }
        throw JsonParseException("Unparselable date: \"" + jsonElement.asString + "\". Supported formats: " + DATE_FORMATS.contentToString())
    }
}
