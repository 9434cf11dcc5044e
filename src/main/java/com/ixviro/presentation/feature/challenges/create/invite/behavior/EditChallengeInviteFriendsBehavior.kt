/*
 * Invite-friends behavior for editing an existing challenge: the title is the challenge string,
 * and tapping it only pops the back stack. Like the create variant it keeps no state and is
 * written to a parcel as one int.
 */
package com.ixviro.presentation.feature.challenges.create.invite.behavior

import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavController
import com.ixviro.R

class EditChallengeInviteFriendsBehavior : InviteFriendsBehavior() {
    override fun onTitleClicked(navController: NavController) {
        navController.popBackStack()
    }

    override fun title(): String {
        return context.getString(R.string.challenge)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditChallengeInviteFriendsBehavior> =
            object : Parcelable.Creator<EditChallengeInviteFriendsBehavior> {
                override fun createFromParcel(parcel: Parcel): EditChallengeInviteFriendsBehavior {
                    return EditChallengeInviteFriendsBehavior().apply {
                        // Consumes the int written by writeToParcel, so reads after this object
                        // stay aligned with the parcel.
                        parcel.readInt()
                    }
                }

                override fun newArray(size: Int): Array<EditChallengeInviteFriendsBehavior?> {
                    return arrayOfNulls(size)
                }

            }

    }
}
