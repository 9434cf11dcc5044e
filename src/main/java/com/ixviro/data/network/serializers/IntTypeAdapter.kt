/*
 * Gson adapter for Int that reads numbers or numeric strings, falling back to 0 for null or
 * unparseable values.
 */
package com.ixviro.data.network.serializers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntTypeAdapter : TypeAdapter<Int>() {

    override fun write(writer: JsonWriter, value: Int?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }

    override fun read(reader: JsonReader): Int {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0
        }

        // The nextString call also accepts a number token, so 42 and "42" both give 42, while
        // "4.5" or "abc" fail toInt and give 0.
        val stringValue = reader.nextString()

        return try {
            stringValue.toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }
}
