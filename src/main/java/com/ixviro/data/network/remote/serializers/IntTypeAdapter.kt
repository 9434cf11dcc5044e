/*
 * Gson adapter for Int that never fails on bad values: JSON null and text that does not parse as
 * an integer both read as 0.
 */
package com.ixviro.data.network.remote.serializers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class IntTypeAdapter : TypeAdapter<Int>() {

    @Throws(IOException::class)
    override fun read(reader: JsonReader): Int {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0
        }

        // nextString also returns numeric tokens as text, so 42 and "42" read alike.
        val stringValue = reader.nextString()

        var value = 0
        try {
            // Input such as "12.5", "abc" or a value past Int range throws here and leaves 0.
            value = Integer.valueOf(stringValue)
        } catch (ignored: NumberFormatException) {
        }

        return value
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: Int?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toInt())
        }
    }
}
