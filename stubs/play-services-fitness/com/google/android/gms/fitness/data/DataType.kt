// Stand-in for com.google.android.gms.fitness.data.DataType (play-services-fitness, not served by
// the registry): the data types the app reads, each with its fields, the OAuth scope that reading it
// needs, and the type its aggregate comes back as.
package com.google.android.gms.fitness.data

class DataType private constructor(
    val name: String,
    internal val readScope: String,
    vararg fields: Field
) {
    val fields: List<Field> = fields.toList()

    /** The type of the points an aggregate of this type gives; null if it isn't aggregated. */
    internal var aggregateType: DataType? = null
        private set

    override fun toString(): String = "DataType{$name$fields}"

    companion object {
        private const val SCOPE = "https://www.googleapis.com/auth/fitness"

        @JvmField
        val TYPE_STEP_COUNT_DELTA = DataType("com.google.step_count.delta", "$SCOPE.activity.read", Field.FIELD_STEPS)

        @JvmField
        val TYPE_HEART_RATE_BPM = DataType("com.google.heart_rate.bpm", "$SCOPE.heart_rate.read", Field.FIELD_BPM)

        @JvmField
        val TYPE_SLEEP_SEGMENT =
            DataType("com.google.sleep.segment", "$SCOPE.sleep.read", Field.FIELD_SLEEP_SEGMENT_TYPE)

        /** Step deltas summed over a bucket keep the step delta type. */
        @JvmField
        val AGGREGATE_STEP_COUNT_DELTA = TYPE_STEP_COUNT_DELTA

        @JvmField
        val AGGREGATE_HEART_RATE_SUMMARY = DataType(
            "com.google.heart_rate.summary", "$SCOPE.heart_rate.read",
            Field.FIELD_AVERAGE, Field.FIELD_MAX, Field.FIELD_MIN
        )

        init {
            TYPE_STEP_COUNT_DELTA.aggregateType = AGGREGATE_STEP_COUNT_DELTA
            TYPE_HEART_RATE_BPM.aggregateType = AGGREGATE_HEART_RATE_SUMMARY
        }
    }
}
