/*
 * Gson adapter for Double that writes values as US-locale formatted strings and reads them back
 * through the same NumberFormat. Null stays null in both directions.
 */
package com.ixviro.data.network.serializers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.NumberFormat
import java.text.ParseException
import java.util.Locale

class PrettyDoubleAdapter : TypeAdapter<Double>() {

    /**
     * The US number instance groups thousands and keeps at most three fraction digits, so
     * 1234.5678 is written as "1,234.568".
     */
    private val format = NumberFormat.getNumberInstance(Locale.US)

    override fun write(writer: JsonWriter, value: Double?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // The value goes out as a JSON string, not a number.
        writer.value(format.format(value))
    }

    override fun read(reader: JsonReader): Double? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        val stringValue = reader.nextString()
        return try {
            // The parse call reads a leading number and stops at the first unusable character, so
            // "1,234.5" gives 1234.5, and text that starts with no number becomes 0.0.
            format.parse(stringValue)?.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        } catch (e: ParseException) {
            0.0
        }
    }
}
