/*
 * Gson adapter for Long that accepts numbers or numeric strings, turning null or unparseable input
 * into 0.
 */
package com.ixviro.data.network.serializers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class LongTypeAdapter : TypeAdapter<Long>() {

    override fun write(writer: JsonWriter, value: Long?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }

    override fun read(reader: JsonReader): Long {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            // Null reads as 0 rather than null, matching the non-null return type.
            return 0
        }

        val stringValue = reader.nextString()

        return try {
            // A value such as "9000000000" parses, but text beyond the Long range or with a
            // fraction throws and becomes 0.
            stringValue.toLong()
        } catch (e: NumberFormatException) {
            0
        }
    }
}
