/*
 * Shows the user's teams on a settings screen and routes from them to team details or to the
 * create-team dialog. onViewCreated binds the view model's LiveData to the list, the empty-state
 * layout and the create button. A team click or an openTeam event both go through
 * navigateToTeamDetails. That method raises a flag that onResume reads to reload the data once
 * when the user comes back. It also implements the create-team host interface, so an invalid name
 * reopens the dialog with the same size limit.
 */
package com.ixviro.presentation.feature.settings.myTeams

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.MainNavGraphDirections
import com.ixviro.R
import com.ixviro.databinding.FragmentSettingsMyTeamsBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.dialog.team.CreateTeamDialog
import com.ixviro.presentation.feature.dialog.team.CreateTeamFragment
import com.ixviro.presentation.feature.groups.GroupsAdapter
import com.ixviro.presentation.feature.groups.GroupsItem
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.presentation.router.launcher
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSettingsMyTeams :
    BaseViewModelFragment<SettingsMyTeamsViewModel>(R.layout.fragment_settings_my_teams),
    CreateTeamFragment {

    override val viewModel: SettingsMyTeamsViewModel by viewModel()
    private val binding by viewBinding(FragmentSettingsMyTeamsBinding::bind)
    /**
     * Set only by navigateToTeamDetails and cleared in onResume, so each return from team details
     * reloads the data exactly once.
     */
    private var isNeedUpdateDataAfterResume = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = GroupsAdapter(
            onTeamClicked = { teamId ->
                navigateToTeamDetails(teamId, viewModel.teams.value?.find { it.id == teamId }?.withDiscussion == true)
            }
        )
        binding.rvTeams.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTeams.adapter = adapter

        binding.btnBack.setOnClickListener { navigateBack() }
        // Opens the main screen on the Groups tab with the OPEN_TEAMS argument set to true.
        binding.btnOpenTeams.setOnClickListener {
            navigate(
                R.id.action_global_to_mainFragment,
                launcher(MainLauncher(MainTab.Groups, bundleOf("OPEN_TEAMS" to true))),
                true
            )
        }

        viewModel.teams.observe(viewLifecycleOwner) {
            // GroupsAdapter takes paged data: each list goes in as one page.
            adapter.submitData(viewLifecycleOwner.lifecycle, PagingData.from<GroupsItem>(it))
            // An empty list, including the one posted after a failed load, shows the no-teams
            // layout.
            binding.layoutNoMyTeams.isVisible = it.isEmpty()
        }
        viewModel.createTeamInfo.observe(viewLifecycleOwner) { createTeamInfo ->
            binding.btnCreateTeam.isVisible = createTeamInfo.canCreateTeam
            // The listener is replaced on each emission, so the dialog always uses the latest
            // maxTeamSize.
            binding.btnCreateTeam.setOnClickListener {
                showCreateTeamDialog(createTeamInfo.maxTeamSize)
            }
        }

        // The event's Pair is destructured into team id and withDiscussion.
        viewModel.openTeam.observe(viewLifecycleOwner) { (id, withDiscussion) ->
            navigateToTeamDetails(id, withDiscussion)
        }
        viewModel.error.observe(viewLifecycleOwner) {
            showErrorMessage(getString(R.string.error), it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is false on the first resume, so this does not repeat the load already started
        // by the view model's init.
        if (isNeedUpdateDataAfterResume) {
            viewModel.updateData()
            isNeedUpdateDataAfterResume = false
        }
    }

    /**
     * This screen shows no progress indicator.
     */
    override fun showProgress() = Unit

    override fun hideProgress() = Unit

    private fun showCreateTeamDialog(maxTeamSize: Int) {
        CreateTeamDialog.getInstance(maxTeamSize).show(childFragmentManager, null)
    }

    override fun showInvalidNameOfCreatingTeam(maxTeamSize: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.not_valid_entry_dialog_title)
            .setMessage(R.string.not_valid_entry_dialog_body)
            .setPositiveButton(R.string.ok) { di, _ ->
                di.dismiss()
                // After the user acknowledges the error, the create dialog reopens with the same
                // limit so they can try again.
                showCreateTeamDialog(maxTeamSize)
            }
            .create()
            .show()
    }

    fun navigateToTeamDetails(teamId: Long, withDiscussion: Boolean) {
        // The flag is raised before navigating so that the following onResume sees it.
        isNeedUpdateDataAfterResume = true
        val directions =
            MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId, withDiscussion)
        navigate(R.id.action_global_to_fragmentTeamDetails, directions.arguments, true)
    }
}
