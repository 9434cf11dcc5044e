/*
 * Shows the user's teams in a list and lets them open a team, create one, or jump to the groups
 * tab. The view model's LiveData streams drive the screen: teams fill the adapter and toggle the
 * empty-state layout, createTeamInfo controls the create button, openTeam triggers navigation, and
 * error shows a message. Opening team details sets a flag so that onResume asks the view model to
 * reload data once on return. When a new team name is rejected, a notice is shown and the create
 * dialog reopens with the same size limit.
 */
package com.ixviro.presentation.feature.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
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
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentSettingsMyTeams :
    BaseViewModelFragment<SettingsMyTeamsViewModel>(R.layout.fragment_settings_my_teams),
    CreateTeamFragment {

    /**
     * Only navigateToTeamDetails sets this, and onResume clears it, so ordinary resumes do not
     * refetch.
     */
    private var isNeedUpdateDataAfterResume = false

    override val viewModel: SettingsMyTeamsViewModel by viewModel()
    private val binding: FragmentSettingsMyTeamsBinding by viewBinding(FragmentSettingsMyTeamsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same navigateToTeamDetails serves item taps and the openTeam event, so both routes
        // set the reload flag.
        val adapter = GroupsAdapter(onItemClick = ::navigateToTeamDetails)
        binding.rvTeams.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTeams.adapter = adapter
        binding.btnBack.setOnClickListener { navigateBack() }
        // Goes to the main screen on the Groups tab, with OPEN_TEAMS set to true in the launcher
        // bundle.
        binding.btnOpenTeams.setOnClickListener {
            navigate(
                R.id.action_global_to_mainFragment,
                launcher(MainLauncher(MainTab.Groups, bundleOf("OPEN_TEAMS" to true))),
                true
            )
        }

        viewModel.teams.observe(viewLifecycleOwner) {
            adapter.submitList(it)
            // An empty list shows the no-teams layout, and any non-empty list hides it.
            binding.layoutNoMyTeams.isVisible = it.isEmpty()
        }
        viewModel.createTeamInfo.observe(viewLifecycleOwner) { info ->
            binding.btnCreateTeam.isVisible = info.canCreateTeam
            // The listener is replaced on every emission, so the dialog gets the latest
            // maxTeamSize.
            binding.btnCreateTeam.setOnClickListener { showCreateTeamDialog(info.maxTeamSize) }
        }
        viewModel.openTeam.observe(viewLifecycleOwner) { (teamId, hasForum) -> navigateToTeamDetails(teamId, hasForum) }
        viewModel.error.observe(viewLifecycleOwner) {
            showErrorMessage(getString(R.string.error), it)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared right after updateData, so one return from team details causes one
        // reload.
        if (isNeedUpdateDataAfterResume) {
            viewModel.updateData()
            isNeedUpdateDataAfterResume = false
        }
    }

    private fun showCreateTeamDialog(maxTeamSize: Int) {
        CreateTeamDialog.getInstance(maxTeamSize).show(childFragmentManager, null)
    }

    override fun showInvalidNameOfCreatingTeam(maxTeamSize: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.not_valid_entry_dialog_title)
            .setMessage(R.string.not_valid_entry_dialog_body)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // Reopens the create dialog with the same maxTeamSize once the user dismisses the
                // notice.
                showCreateTeamDialog(maxTeamSize)
            }
            .create()
            .show()
    }

    private fun navigateToTeamDetails(teamId: Long, hasForum: Boolean) {
        // Team details may change the list, so reload it when returning
        isNeedUpdateDataAfterResume = true
        // Passes the arguments Bundle that the nav directions build from teamId and hasForum.
        navigate(
            R.id.action_global_to_fragmentTeamDetails,
            MainNavGraphDirections.actionGlobalToFragmentTeamDetails(
                teamId,
                hasForum
            ).arguments,
            true
        )
    }
}
