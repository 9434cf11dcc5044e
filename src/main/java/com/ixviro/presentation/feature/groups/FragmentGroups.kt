/*
 * Shows the user's friends and teams in one list, letting them switch between the two with a
 * segmented button and filter with a search view whose text goes to GroupsViewModel.findByRegex.
 * The view model publishes groupsState, error and user as LiveData; the fragment feeds the groups
 * into GroupsAdapter and picks which empty-state view to show. Adapter callbacks open friend or
 * team details, friend options, or the create-team dialog. Opening a details screen sets a flag,
 * so the data is reloaded once the user comes back and onResume runs.
 */
package com.ixviro.presentation.feature.groups

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.MainNavGraphDirections
import com.ixviro.R
import com.ixviro.databinding.FragmentGroupsBinding
import com.ixviro.domain.model.response.User
import com.ixviro.presentation.feature.dialog.team.CreateTeamDialog
import com.ixviro.presentation.feature.dialog.team.CreateTeamFragment
import com.ixviro.presentation.utils.analitycs.Analytic
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class FragmentGroups : FriendOptionsFragment(R.layout.fragment_groups), CreateTeamFragment {

    private val binding by viewBinding(FragmentGroupsBinding::bind)

    override val viewModel by viewModel<GroupsViewModel>()

    /**
     * Makes the OPEN_TEAMS argument select Teams only once per fragment instance. The field
     * survives view recreation, so returning from the back stack keeps whichever segment the user
     * chose last.
     */
    private var isTeamsShowed = false

    private lateinit var adapter: GroupsAdapter
    /**
     * Set by the two navigation helpers, then read and cleared in onResume, so each trip to a
     * details screen triggers exactly one reload.
     */
    private var isNeedUpdateDataAfterResume = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Segment position 1 matches the Teams group chosen on the next lines.
        if (arguments?.getBoolean(OPEN_TEAMS) == true && isTeamsShowed.not()) {
            binding.segmentedButtonFragmentGroups.setPosition(1, false)
            viewModel.selectGroup(GroupsViewModel.Group.Teams(false))
            isTeamsShowed = true
        }

        // The third callback forwards the item's id, friend status and request flag to the
        // inherited onFriendOptionsClicked, with "friends" as the source.
        adapter = GroupsAdapter(::navigateToFriendDetails, ::navigateToTeamDetails, { item ->
            onFriendOptionsClicked(item.id, item.friendStatus!!, "friends", item.isFriendRequests)
        }, ::showCreateTeamDialog)

        binding.run {
            rvGroups.layoutManager = LinearLayoutManager(requireContext())
            rvGroups.adapter = adapter

            swipeRefreshLayout.setOnRefreshListener {
                viewModel.onRefreshClicked()
            }

            val viewModel = viewModel
            btnFriends.setOnClickListener {
                searchViewGroupsFragment.setHint(getString(R.string.find_existing_or_new_friends))
                searchViewGroupsFragment.clearSearchView(true)
                viewModel.selectGroup(GroupsViewModel.Group.Friends(false))
            }

            btnTeams.setOnClickListener {
                searchViewGroupsFragment.setHint(getString(R.string.find_existing_or_new_teams))
                searchViewGroupsFragment.clearSearchView(true)
                viewModel.selectGroup(GroupsViewModel.Group.Teams(false))
            }

            searchViewGroupsFragment.onTextChanged { str ->
                viewModel.findByRegex(str)
            }

            searchViewGroupsFragment.setOnClearTextBtnListener {
                searchViewGroupsFragment.clearSearchView()
            }
        }

        viewModel.groupsState.observe(viewLifecycleOwner) { groupsState ->
            val groups = groupsState.groups
            // Visibility is updated in the commit callback, so it runs after the diff has been
            // applied. It uses the list and flags from this same state.
            adapter.submitList(groups) {
                resultsContainsVisibility(groups.isEmpty(), groupsState.selectedGroup, groupsState.isSearching)
            }
        }

        viewModel.error.observe(viewLifecycleOwner, Observer { msg ->
            showErrorMessage(getString(R.string.error), msg)
        })

        viewModel.user.observe(viewLifecycleOwner) { user ->
            handleUser(user)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reload data after returning from friend or team details
        if (isNeedUpdateDataAfterResume) {
            viewModel.updateData()
            isNeedUpdateDataAfterResume = false
        }
    }

    override fun showInvalidNameOfCreatingTeam(maxTeamSize: Int) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.not_valid_entry_dialog_title)
            .setMessage(R.string.not_valid_entry_dialog_body)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // Dismissing the warning reopens the create-team dialog so the name can be entered
                // again.
                showCreateTeamDialog()
            }
            .create()
            .show()
    }

    /**
     * The two search flags differ: the Friends branch checks the group's own isSearching, while
     * the else branch checks the state-level one. Example: Friends, not searching, empty list
     * gives the "no friends" layout, with no results text and no list. Teams, empty list,
     * isSearching false gives the no-results text.
     */
    private fun resultsContainsVisibility(resultsIsEmpty: Boolean, selectedGroup: GroupsViewModel.Group, isSearching: Boolean) {
        if (selectedGroup is GroupsViewModel.Group.Friends && selectedGroup.isSearching.not()) {
            binding.tvNoResults.visibility = View.GONE
            binding.layoutNoMyFriends.visibility = if (resultsIsEmpty) View.VISIBLE else View.GONE
            binding.rvGroups.visibility = if (resultsIsEmpty) View.GONE else View.VISIBLE
        } else {
            binding.layoutNoMyFriends.visibility = View.GONE
            binding.tvNoResults.visibility = if (resultsIsEmpty && isSearching.not()) View.VISIBLE else View.GONE
            binding.rvGroups.visibility = if (resultsIsEmpty) View.GONE else View.VISIBLE
        }
    }

    private fun showCreateTeamDialog() {
        // Logging runs only if a Koin context has been started; otherwise the chain yields null
        // and nothing is logged.
        GlobalContext.getOrNull()?.scopeRegistry?.rootScope?.get<Analytic>()?.logEvent("OPEN_CREATE_TEAM")
        // The dialog opens only once createTeamInfo holds a value. Before that, a tap shows
        // nothing.
        viewModel.createTeamInfo.value?.maxTeamSize?.let { maxTeamSize ->
            CreateTeamDialog.getInstance(maxTeamSize).show(childFragmentManager, null)
        }
    }

    private fun navigateToFriendDetails(userId: Long) {
        // The flag must be set before navigating, because onResume on return is what reads it.
        isNeedUpdateDataAfterResume = true
        navigate(
            R.id.action_global_to_fragmentFriendDetails,
            MainNavGraphDirections.actionGlobalToFragmentFriendDetails(userId).arguments,
            true
        )
    }

    private fun navigateToTeamDetails(teamId: Long, navigateToDiscussion: Boolean) {
        isNeedUpdateDataAfterResume = true
        navigate(
            R.id.action_global_to_fragmentTeamDetails,
            MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId, navigateToDiscussion).arguments,
            true
        )
    }

    override fun onBottomInsetChanged(newInset: Int) {
    }

    override fun showProgress() {
        // Progress is shown as the swipe-refresh spinner, the same indicator a pull-to-refresh
        // starts.
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    private fun handleUser(user: User) {
        // When teams are off, the header reads friends and the segment switch is hidden.
        if (user.isTeamsOn) {
            binding.header.text = getString(R.string.groups)
            binding.segmentedButtonFragmentGroups.visibility = View.VISIBLE
        } else {
            binding.header.text = getString(R.string.friends)
            binding.segmentedButtonFragmentGroups.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Argument key read in onViewCreated. A true value opens the Teams segment first.
         */
        const val OPEN_TEAMS = "OPEN_TEAMS"
    }
}
