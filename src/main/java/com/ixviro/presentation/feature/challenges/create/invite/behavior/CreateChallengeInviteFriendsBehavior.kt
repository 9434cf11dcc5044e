/*
 * Invite-friends behavior for the challenge-creation flow: its title is the create-a-challenge
 * string, and tapping the title returns to the map-selection screen. It keeps no state and is
 * written to a parcel as a single int marker, so it can travel in navigation arguments and be
 * rebuilt as a fresh instance.
 */
package com.ixviro.presentation.feature.challenges.create.invite.behavior

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.navOptions
import com.ixviro.R

class CreateChallengeInviteFriendsBehavior : InviteFriendsBehavior() {
    override fun onTitleClicked(navController: NavController) {
        // Pops back to and including any existing selectMapFragment before pushing a new one, so
        // the back stack ends with one fresh map screen instead of a stacked copy.
        navController.navigate(
            R.id.selectMapFragment,
            Bundle.EMPTY,
            navOptions {
                popUpTo(R.id.selectMapFragment) {
                    inclusive = true
                }
            },
        )
    }

    override fun title(): String {
        return context.getString(R.string.create_a_challenge)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateChallengeInviteFriendsBehavior> =
            object : Parcelable.Creator<CreateChallengeInviteFriendsBehavior> {
                override fun createFromParcel(parcel: Parcel): CreateChallengeInviteFriendsBehavior {
                    parcel.readInt()
                    return CreateChallengeInviteFriendsBehavior()
                }

                override fun newArray(size: Int): Array<CreateChallengeInviteFriendsBehavior?> {
                    return arrayOfNulls(size)
                }

            }

    }
}
