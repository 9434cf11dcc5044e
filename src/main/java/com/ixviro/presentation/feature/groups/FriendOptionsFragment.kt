/*
 * This base fragment turns a friend-options tap into an add, accept or remove action, chosen by
 * the member's current status. Adding and removing both first log an analytics event tagged with
 * the caller's screen. They then ask for confirmation in a cancelable dialog, whose OK button
 * passes the user id to the subclass's view model. An incoming friendship request is accepted at
 * once, with no dialog and no event.
 */
package com.ixviro.presentation.feature.groups

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.domain.model.member.MemberStatus
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.utils.analitycs.Analytic
import org.koin.core.context.GlobalContext

abstract class FriendOptionsFragment<T : FriendOptionsViewModel> : BaseViewModelFragment<T> {

    constructor() : super()

    constructor(resId: Int) : super(resId)

    abstract override val viewModel: T

    /**
     * Any status other than the three handled ones leaves this as a no-op.
     */
    protected fun onFriendOptionsClicked(userId: Long, status: MemberStatus, analyticScreen: String) {
        when (status) {
            MemberStatus.NOT_FRIEND -> addFriend(userId, analyticScreen)
            MemberStatus.FRIEND -> removeFriend(userId, analyticScreen)
            MemberStatus.FRIENDSHIP_REQUEST_RECEIVED -> viewModel?.addFriend(userId)
            else -> {}
        }
    }

    private fun addFriend(userId: Long, analyticScreen: String) {
        // Analytics are skipped when no Koin context has been started, and the dialog still
        // appears.
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent(
            "ACTION_ADD_FRIEND",
            hashMapOf("screen" to analyticScreen)
        )
        MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(true)
            setTitle(R.string.options)
            setMessage(R.string.friendship_request_dialog_title)
            // The request is sent only on OK. Cancel, back or an outside tap just closes the
            // dialog.
            setPositiveButton(R.string.ok) { dialog, _ ->
                viewModel?.addFriend(userId)
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.create()
            .show()
    }

    private fun removeFriend(userId: Long, analyticScreen: String) {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent(
            "ACTION_REMOVE_FRIEND",
            hashMapOf("screen" to analyticScreen)
        )
        MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(true)
            setTitle(R.string.options)
            setMessage(R.string.remove_friend)
            setPositiveButton(R.string.ok) { dialog, _ ->
                viewModel?.removeFriend(userId)
                dialog.dismiss()
            }
            setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
        }.create()
            .show()
    }
}
