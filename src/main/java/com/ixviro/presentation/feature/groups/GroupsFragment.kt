/*
 * Shows a paged list of either friends or teams, with a segmented toggle, a search field and
 * pull-to-refresh. Paging data from the view model's groupItems is collected while the view is
 * STARTED and handed to the adapter. The adapter's load states go back to the view model, whose
 * refreshLoadState, collected while RESUMED, decides when the list and its empty-state views are
 * shown. Switching tabs or changing the search text first blanks the list, then asks the view
 * model for new data. Opening a details screen sets a flag, so the data is invalidated once on the
 * next resume.
 */
package com.ixviro.presentation.feature.groups

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.MainNavGraphDirections
import com.ixviro.R
import com.ixviro.databinding.FragmentGroupsBinding
import com.ixviro.domain.model.User
import com.ixviro.presentation.feature.dialog.team.CreateTeamDialog
import com.ixviro.presentation.feature.dialog.team.CreateTeamFragment
import com.ixviro.presentation.utils.analitycs.Analytic
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class GroupsFragment : FriendOptionsFragment<GroupsViewModel>(R.layout.fragment_groups), CreateTeamFragment {

	private val viewModelDelegate: GroupsViewModel by viewModel()
	override val viewModel: GroupsViewModel
		get() = viewModelDelegate

	private val binding: FragmentGroupsBinding by viewBinding {
		FragmentGroupsBinding.bind(
			requireView()
		)
	}

	/**
	 * Lives on the fragment instance, not the view, so the OPEN_TEAMS argument only forces the
	 * Teams tab once, even if the view is recreated later.
	 */
	private var isTeamsShowed = false

	private lateinit var adapter: GroupsAdapter

	/**
	 * Set by the navigate methods and consumed once by the RESUMED block in onViewCreated.
	 */
	internal var isNeedUpdateDataAfterResume = false

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		arguments?.run {
			val openTeams = getBoolean(OPEN_TEAMS)
			if (openTeams && !isTeamsShowed) {
				binding.segmentedButtonFragmentGroups.setPosition(1, false)
				viewModel.selectGroup(GroupType.Teams)
				isTeamsShowed = true
			}
		}

		adapter = GroupsAdapter(
			this::navigateToFriendDetails,
			this::navigateToTeamDetails,
			{ friend ->
				onFriendOptionsClicked(friend.id, friend.memberStatus!!, "friends")
			},
			::showCreateTeamDialog
		)
		binding.rvGroups.apply {
			layoutManager = LinearLayoutManager(requireContext())
			adapter = this@GroupsFragment.adapter
		}
		binding.swipeRefreshLayout.setOnRefreshListener {
			viewModel.onRefresh()
		}

		binding.btnFriends.setOnClickListener {
			binding.searchViewGroupsFragment.setHint(getString(R.string.find_existing_or_new_friends))
			binding.searchViewGroupsFragment.clearSearchView(true)
			// The list is cleared before selectGroup so the old tab's items never show under the
			// new hint.
			invalidateList()
			viewModel.selectGroup(GroupType.Friends)
		}
		binding.btnTeams.setOnClickListener {
			binding.searchViewGroupsFragment.setHint(getString(R.string.find_existing_or_new_teams))
			binding.searchViewGroupsFragment.clearSearchView(true)
			invalidateList()
			viewModel.selectGroup(GroupType.Teams)
		}

		viewLifecycleOwner.lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.RESUMED) {

				// Runs each time the view reaches RESUMED, such as on return from a details
				// screen. Resetting the flag keeps it to one invalidate per navigation.
				if (isNeedUpdateDataAfterResume) {
					viewModel.invalidate()
					isNeedUpdateDataAfterResume = false
				}

				viewModel.refreshLoadState
					.filter { it !is LoadState.Loading }
					.collect {
						binding.rvGroups.visibility = View.VISIBLE

						val isEmptyList = adapter.itemCount < 1
						val groupsState = viewModel.groupsState.value
						// With 0 items on Friends and no search, the no-friends layout shows. With
						// 0 items on Teams, or while searching, tvNoResults shows instead.
						val showNoFriendsView =
							isEmptyList && groupsState.selectedGroupType == GroupType.Friends && !groupsState.isSearching
						binding.layoutNoMyFriends.visibility =
							if (showNoFriendsView) View.VISIBLE else View.INVISIBLE
						binding.tvNoResults.visibility =
							if (isEmptyList && !showNoFriendsView) View.VISIBLE else View.INVISIBLE
					}
			}
		}

		binding.searchViewGroupsFragment.onTextChanged {
			// Only a real change of text blanks the list, so a repeated value does not flash it
			// empty. findByRegex is still called every time.
			if (viewModel.groupsState.value.searchRegex != it) {
				invalidateList()
			}
			viewModel.findByRegex(it)
		}
		binding.searchViewGroupsFragment.setOnClearTextBtnListener {
			binding.searchViewGroupsFragment.clearSearchView()
		}

		observeGroupItems()

		adapter.addLoadStateListener { loadStates ->
			viewModel.onLoadStateChanged(loadStates)
		}

		viewModel.error.observe(viewLifecycleOwner) { errorMessage ->
			showErrorMessage(getString(R.string.error), errorMessage)
		}
		viewModel.user.observe(viewLifecycleOwner) { handleUser(it) }
	}

	private fun invalidateList() {
		binding.rvGroups.visibility = View.INVISIBLE
		binding.rvGroups.scrollToPosition(0)
		// This non-suspending overload swaps in an empty list at once. The RecyclerView stays
		// hidden until the refreshLoadState collector makes it visible again.
		adapter.submitData(lifecycle, PagingData.empty())
		binding.tvNoResults.visibility = View.INVISIBLE
		binding.layoutNoMyFriends.visibility = View.INVISIBLE
	}

	private fun observeGroupItems() {
		viewLifecycleOwner.lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// collectLatest drops an unfinished submitData when newer PagingData arrives.
				viewModel.groupItems.collectLatest { pagingData: PagingData<GroupsItem> ->
					adapter.submitData(pagingData)
				}
			}
		}
	}

	override fun showInvalidNameOfCreatingTeam(maxTeamSize: Int) {
		MaterialAlertDialogBuilder(requireContext())
			.setTitle(R.string.not_valid_entry_dialog_title)
			.setMessage(R.string.not_valid_entry_dialog_body)
			.setPositiveButton(R.string.ok) { dialog, _ ->
				dialog.dismiss()
				// Reopens the create dialog after the user dismisses the warning, so they can try
				// again.
				showCreateTeamDialog()
			}
			.create()
			.show()
	}

	internal fun showCreateTeamDialog() {
		// If Koin has not been started, getOrNull yields null and no event is logged.
		GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_CREATE_TEAM")
		// With no createTeamInfo or maxTeamSize, no dialog is shown, though the event above is
		// still logged.
		viewModel.createTeamInfo?.maxTeamSize?.let {
			CreateTeamDialog
				.getInstance(it)
				.show(childFragmentManager, null)
		}
	}

	internal fun navigateToFriendDetails(friendId: Long) {
		// Set before navigating so the list reloads once this fragment resumes again.
		isNeedUpdateDataAfterResume = true
		MainNavGraphDirections.actionGlobalToFragmentFriendDetails(friendId.toString()).also {
			navigate(R.id.action_global_to_fragmentFriendDetails, it.arguments, true)
		}
	}

	internal fun navigateToTeamDetails(teamId: Long) {
		isNeedUpdateDataAfterResume = true
		MainNavGraphDirections.actionGlobalToFragmentTeamDetails(teamId).also {
			navigate(R.id.action_global_to_fragmentTeamDetails, it.arguments, true)
		}
	}

	override fun showProgress() {
		binding.swipeRefreshLayout.isRefreshing = true
	}

	override fun hideProgress() {
		binding.swipeRefreshLayout.isRefreshing = false
	}

	private fun handleUser(user: User) {
		if (user.isTeamsOn) {
			binding.segmentedButtonFragmentGroups.visibility = View.VISIBLE
		} else {
			// GONE rather than INVISIBLE, so the hidden toggle takes no layout space.
			binding.segmentedButtonFragmentGroups.visibility = View.GONE
		}
	}

	companion object {
		const val OPEN_TEAMS = "OPEN_TEAMS"
	}
}
