/*
 * Sends a comment with an optional image to one challenge, picked by challengeId, through
 * CompetitionsInteractor. Only the id goes into the Parcel, so the behavior can be passed in a
 * Bundle and rebuilt on the other side. The interactor is not parcelled.
 */
package com.ixviro.presentation.feature.add_comment.behavior

import android.os.Parcel
import android.os.Parcelable
import com.ixviro.domain.interactor.CompetitionsInteractor
import java.io.File
import org.koin.core.component.inject

class ChallengeAddCommentBehavior(
    private val challengeId: Long
) : AddCommentBehavior() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChallengeAddCommentBehavior> = Creator()
    }

    class Creator : Parcelable.Creator<ChallengeAddCommentBehavior> {
        override fun createFromParcel(parcel: Parcel): ChallengeAddCommentBehavior {
            // Reads the one long that writeToParcel writes, so the two must keep the same fields
            // in the same order.
            return ChallengeAddCommentBehavior(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ChallengeAddCommentBehavior?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Koin resolves this on first use, so a copy rebuilt from a Parcel gets its own instance.
     */
    private val competitionsInteractor by inject<CompetitionsInteractor>()

    override suspend fun sendComment(comment: String, image: File?) {
        competitionsInteractor.addCompetitionComment(challengeId, comment, image)
    }

    override val isImageUploadVisible: Boolean = true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(challengeId)
    }

}
