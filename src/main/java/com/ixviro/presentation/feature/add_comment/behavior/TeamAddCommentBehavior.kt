/*
 * Sends a comment with an optional image to one team, picked by teamId, through TeamsRepository.
 * Only the id goes into the Parcel, and the repository is looked up again after the behavior is
 * restored.
 */
package com.ixviro.presentation.feature.add_comment.behavior

import android.os.Parcel
import android.os.Parcelable
import com.ixviro.domain.repository.TeamsRepository
import java.io.File
import org.koin.core.component.inject

class TeamAddCommentBehavior(
    private val teamId: Long
) : AddCommentBehavior() {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeamAddCommentBehavior> = Creator()
    }

    class Creator : Parcelable.Creator<TeamAddCommentBehavior> {
        override fun createFromParcel(parcel: Parcel): TeamAddCommentBehavior {
            // Must match writeToParcel, which writes just the team id as a single long.
            return TeamAddCommentBehavior(parcel.readLong())
        }

        override fun newArray(size: Int): Array<TeamAddCommentBehavior?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Koin resolves this lazily on first use, not at construction or unparcelling.
     */
    private val teamsRepository by inject<TeamsRepository>()

    override suspend fun sendComment(comment: String, image: File?) {
        teamsRepository.addTeamComment(teamId, comment, image)
    }

    override val isImageUploadVisible: Boolean = true

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(teamId)
    }

}
