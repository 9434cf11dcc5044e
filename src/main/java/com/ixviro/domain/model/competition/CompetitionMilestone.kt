/*
 * Lets a competition milestone travel between Android components as a Parcel: writeToParcel writes
 * the fields in declaration order, and the nested Creator reads them back in that same order, so
 * both must change together.
 */
package com.ixviro.domain.model.competition

import android.os.Parcel
import android.os.Parcelable

data class CompetitionMilestone(
    val id: Long,
    val steps: Int,
    val title: String,
    val description: String,
    val icon: String,
    val image: String?,
    val video: String?,
    val link: String?
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionMilestone> = Creator()
    }

    class Creator : Parcelable.Creator<CompetitionMilestone> {
        override fun createFromParcel(parcel: Parcel): CompetitionMilestone {
            // The three reads with !! throw if title, description or icon come back null; image,
            // video and link may be null.
            return CompetitionMilestone(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CompetitionMilestone?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(steps)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeString(image)
        parcel.writeString(video)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }
}
