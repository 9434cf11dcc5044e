/*
 * Shows the user's competitions in three tabs (their own, open to join, and invites) in one list,
 * and lets them open, join, accept or decline them. The tab buttons only tell ChallengesViewModel
 * which type to select. The view model then emits the item list together with the active type, and
 * the fragment draws either the list or an empty-state message for that type. Joining goes through
 * the view model, which reports back with the competition name for a confirmation dialog. Data is
 * reloaded in onResume and on swipe-to-refresh, and the base class's progress hooks drive the
 * refresh spinner.
 */
package com.ixviro.presentation.feature.challenges

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ixviro.MainNavGraphDirections
import com.ixviro.R
import com.ixviro.databinding.FragmentChallengesBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.utils.extensions.setItems
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChallengesFragment : BaseViewModelFragment<ChallengesViewModel>(R.layout.fragment_challenges) {

    override val viewModel: ChallengesViewModel by viewModel()

    private val binding by viewBinding(FragmentChallengesBinding::bind)
    private val vRefresh get() = binding.swipeRefreshLayout

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One adapter holds both row kinds: ChallengesAdapter handles competition rows and
        // InviteAdapter handles invite rows. Each row callback passes its action to the view model
        // or to navigation.
        val adapter = ListDelegationAdapter(
            ChallengesAdapter(::openCompetitionDetails, ::onJoinClicked),
            InviteAdapter(
                onAcceptClicked = { invite ->
                    viewModel.acceptInvite(invite.inviteId, invite.competitionId)
                },
                onDeclineClicked = { invite ->
                    viewModel.declineInvite(invite.inviteId)
                },
                onInvitedByClicked = { invite ->
                    navigate(
                        R.id.action_global_to_fragmentFriendDetails,
                        bundle = MainNavGraphDirections.actionGlobalToFragmentFriendDetails(
                            invite.invitedById.toString()
                        ).arguments
                    )

                }
            )
        )
        binding.rvChallenges.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChallenges.adapter = adapter
        val viewModel = this.viewModel

        with(binding) {
            btnChallenges.setOnClickListener {
                viewModel.selectType(ChallengesViewModel.CompetitionType.MY)
            }
            btnJoin.setOnClickListener {
                viewModel.selectType(ChallengesViewModel.CompetitionType.JOIN)
            }
            btnInvites.setOnClickListener {
                viewModel.selectType(ChallengesViewModel.CompetitionType.INVITE)
            }
        }

        with(viewModel) {
            joinItemsCount.observe(viewLifecycleOwner) {
                binding.btnJoin.text =
                    it?.let { getString(R.string.join_with_count, it) } ?: getString(R.string.join)
            }
            inviteItemsCount.observe(viewLifecycleOwner){
                binding.btnInvites.text =
                    it?.let { getString(R.string.invites_with_count, it) } ?: getString(R.string.invites)

            }


            // Each emission pairs the items with the tab type that produced them, so the
            // empty-state text always matches the list shown. Null items are treated as an empty
            // list, which shows the empty-state layout.
            items.observe(viewLifecycleOwner) { (items, filter) ->
                val data = items ?: emptyList()
                binding.rvChallenges.setItems(data)
                resultsContainsVisibility(data.isEmpty(), filter)
            }

            openCompetition.observe(viewLifecycleOwner) { competition ->
                openCompetitionDetails(competition)
            }

            competitionJoined.observe(viewLifecycleOwner) { competition ->
                showCompetitionJoinedDialog(competition)
            }

            error.observe(viewLifecycleOwner) {
                showErrorMessage(getString(R.string.error), it)
            }
        }
        vRefresh.setOnRefreshListener {
            viewModel.updateData()
        }
    }

    /**
     * Runs on every list update, so the title and description are set even when the list is not
     * empty.
     */
    private fun resultsContainsVisibility(
        resultsIsEmpty: Boolean,
        type: ChallengesViewModel.CompetitionType
    ) {
        val (title, description) = when (type) {
            ChallengesViewModel.CompetitionType.MY -> R.string.empty_challenges_title to
                    R.string.empty_challenges_description

            ChallengesViewModel.CompetitionType.JOIN -> R.string.empty_challenges_open_title to
                    R.string.empty_challenges_open_description

            ChallengesViewModel.CompetitionType.INVITE -> R.string.empty_challenges_join_title to
                    R.string.empty_challenges_join_description
        }

        with(binding) {
            tvNoResultsTitle.text = getString(title)
            tvNoResultsDescription.text = getString(description)
            // The two visibilities are always set as opposites, so exactly one of the empty-state
            // layout and the list is visible.
            layoutNoResults.visibility = if (resultsIsEmpty) View.VISIBLE else View.GONE
            rvChallenges.visibility = if (resultsIsEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun showCompetitionJoinedDialog(competitionName: String) {
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(true)
            setTitle(R.string.competition_joined_dialog_title)
            setMessage(getString(R.string.competition_joined_dialog_body, competitionName))
            setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            // The dialog is cancelable, so this runs after OK, back or an outside tap alike. It
            // moves the segmented control to its first segment and selects MY, keeping the control
            // and the view model's filter in step.
            setOnDismissListener {
                binding.segmentedButtonFragmentChallenges.setPosition(0, true)
                viewModel.selectType(ChallengesViewModel.CompetitionType.MY)
            }
        }

        builder.create().show()
    }

    private fun onJoinClicked(competitionId: Long, competitionName: String) {
        viewModel.joinCompetition(competitionId, competitionName)
    }

    /**
     * Used both by list rows and by the openCompetition event; the detail screen receives the id
     * under the "challengeId" key.
     */
    private fun openCompetitionDetails(competitionId: Long) {
        navigate(
            R.id.fragmentChallengeDetails,
            bundleOf(
                "challengeId" to competitionId
            )
        )
    }

    /**
     * Reloads every time the screen returns to the foreground, in addition to manual swipe
     * refreshes.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateData()
    }

    /**
     * Called by the base class around loading, so the swipe layout's spinner also serves as the
     * general progress indicator.
     */
    override fun showProgress() {
        vRefresh.isRefreshing = true
    }

    override fun hideProgress() {
        vRefresh.isRefreshing = false
    }
}
