// Stand-in for com.google.android.gms.fitness.data.DataSource (play-services-fitness, not served by
// the registry): names a stream of one data type.
package com.google.android.gms.fitness.data

class DataSource private constructor(
    val dataType: DataType,
    val type: Int,
    val streamName: String,
    val appPackageName: String?
) {
    override fun toString(): String =
        "DataSource{${if (type == TYPE_RAW) "raw" else "derived"}:${dataType.name}:${appPackageName.orEmpty()}:$streamName}"

    class Builder {
        private var dataType: DataType? = null
        private var type = TYPE_RAW
        private var streamName = ""
        private var appPackageName: String? = null

        fun setDataType(dataType: DataType): Builder = apply { this.dataType = dataType }

        fun setType(type: Int): Builder = apply { this.type = type }

        fun setStreamName(streamName: String): Builder = apply { this.streamName = streamName }

        fun setAppPackageName(packageName: String): Builder = apply { appPackageName = packageName }

        fun build(): DataSource =
            DataSource(checkNotNull(dataType) { "Must set data type" }, type, streamName, appPackageName)
    }

    companion object {
        const val TYPE_RAW = 0
        const val TYPE_DERIVED = 1
    }
}
