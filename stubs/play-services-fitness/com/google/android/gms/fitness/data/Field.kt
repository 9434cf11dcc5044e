// Stand-in for com.google.android.gms.fitness.data.Field and Value (play-services-fitness, not
// served by the registry): the fields the app's data types carry, and a point's value of one field.
package com.google.android.gms.fitness.data

class Field private constructor(val name: String, val format: Int) {

    override fun toString(): String = name

    companion object {
        const val FORMAT_INT32 = 1
        const val FORMAT_FLOAT = 2

        @JvmField val FIELD_STEPS = Field("steps", FORMAT_INT32)
        @JvmField val FIELD_BPM = Field("bpm", FORMAT_FLOAT)
        @JvmField val FIELD_SLEEP_SEGMENT_TYPE = Field("sleep_segment_type", FORMAT_INT32)
        @JvmField val FIELD_AVERAGE = Field("average", FORMAT_FLOAT)
        @JvmField val FIELD_MAX = Field("max", FORMAT_FLOAT)
        @JvmField val FIELD_MIN = Field("min", FORMAT_FLOAT)
    }
}

class Value internal constructor(val format: Int, private val number: Number) {

    fun asInt(): Int {
        check(format == Field.FORMAT_INT32) { "Value is not in int format" }
        return number.toInt()
    }

    fun asFloat(): Float {
        check(format == Field.FORMAT_FLOAT) { "Value is not in float format" }
        return number.toFloat()
    }

    override fun toString(): String = if (format == Field.FORMAT_INT32) asInt().toString() else asFloat().toString()
}
