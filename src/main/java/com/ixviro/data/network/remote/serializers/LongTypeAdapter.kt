/*
 * Gson adapter for Long that reads JSON null and unparsable text as 0 instead of failing, and
 * writes values as plain JSON numbers or null.
 */
package com.ixviro.data.network.remote.serializers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class LongTypeAdapter : TypeAdapter<Long>() {

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Long {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0
        }

        val stringValue = reader.nextString()

        var value = 0L
        try {
            // Decimals, exponents such as 1e3 and values beyond Long range throw and leave 0;
            // quoted and unquoted numbers parse alike because nextString returns both as text.
            value = stringValue.toLong()
        } catch (ignored: NumberFormatException) {
        }

        return value
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: Long?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toLong())
        }
    }
}
