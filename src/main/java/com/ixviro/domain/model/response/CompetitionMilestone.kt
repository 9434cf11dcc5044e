/*
 * Holds one milestone of a competition, read from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the nested Creator handle the same fields in the
 * same order. The CREATOR field hands that Creator to the framework.
 */
package com.ixviro.domain.model.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CompetitionMilestone(
    private val id: Long,
    @SerializedName("steps") val steps: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("image") val image: String?,
    @SerializedName("video") val video: String?,
    @SerializedName("link") val link: String?,
    @SerializedName("date_passed") val datePassed: Date
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written in constructor order, and createFromParcel reads them back in exactly
        // this order, so adding or reordering a field means changing both methods.
        dest.writeLong(id)
        dest.writeInt(steps)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(icon)
        dest.writeString(image)
        dest.writeString(video)
        dest.writeString(link)
        // The Date goes in as a Serializable, and createFromParcel casts it back to Date.
        dest.writeSerializable(datePassed)
    }

    class Creator : Parcelable.Creator<CompetitionMilestone> {
        /**
         * The three !! reads throw if title, description or icon come back null, while image,
         * video and link stay nullable.
         */
        override fun createFromParcel(source: Parcel): CompetitionMilestone = CompetitionMilestone(
            source.readLong(),
            source.readInt(),
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readSerializable() as Date
        )

        override fun newArray(size: Int): Array<CompetitionMilestone?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionMilestone> = Creator()
    }
}
