/*
 * Shows a friend's details in a list with pull-to-refresh, filling it from the view model's
 * adapter models and showing its errors. The "friendId" argument is read only after the observers
 * are attached, and it sets up and starts the view model. Data reloads on pull-to-refresh or when
 * a "COMMENTS_UPDATED" result arrives. Back presses, from the system or the list, pop the stack or
 * fall back to the main screen's Groups tab.
 */
package com.ixviro.presentation.feature.groups.friend

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentFriendDetailsBinding
import com.ixviro.domain.model.DayData
import com.ixviro.presentation.feature.comments.NewsCommentsFragment
import com.ixviro.presentation.feature.groups.FriendOptionsFragment
import com.ixviro.presentation.feature.main.MainLauncher
import com.ixviro.presentation.feature.main.MainTab
import com.ixviro.presentation.router.launcher
import org.koin.androidx.viewmodel.ext.android.viewModel

class FriendDetailsFragment :
    FriendOptionsFragment<FriendDetailsViewModel>(R.layout.fragment_friend_details) {

    override val viewModel: FriendDetailsViewModel by viewModel()

    private val binding by viewBinding(FragmentFriendDetailsBinding::bind)

    lateinit var adapter: FriendDetailsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle, so it stops catching back presses once the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }
        // Built before the observers below, because they call submitList on it.
        adapter = FriendDetailsAdapter(
            ::onBackPressed,
            ::openImage,
            { id, status ->
                onFriendOptionsClicked(id, status, "friend_details")
            },
            ::openComments
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        with(viewModel) {
            friendDetailsAdapterModels.observe(viewLifecycleOwner) { models ->
                adapter.submitList(models)
            }

            error.observe(viewLifecycleOwner) { error ->
                showErrorMessage(getString(R.string.error), error)
            }
            // Without a "friendId" argument, setUp and init are never called.
            arguments?.getString("friendId")?.let { friendId ->
                setUp(friendId)
                init()
            }
        }
        // Registered on the activity's fragment manager, so a result posted there under this key
        // triggers a reload.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "COMMENTS_UPDATED",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.updateData()
        }
        binding.friendDetailsRefreshLayout.setOnRefreshListener {
            viewModel.updateData()
        }
    }

    private fun openComments(day: DayData) {
        // A day that yields no commentable opens nothing.
        val commentable = viewModel.getCommentable(day) ?: return
        navigate(
            R.id.action_global_to_fragmentNewsComments,
            NewsCommentsFragment.getBundle(commentable),
            true
        )
    }

    private fun onBackPressed() {
        // When there is nothing to pop, this opens the main screen on the Groups tab instead.
        if (!navigateBack()) {
            navigate(
                R.id.action_global_to_mainFragment,
                launcher(MainLauncher(MainTab.Groups)),
                true
            )
        }
    }

    /**
     * The pull-to-refresh spinner doubles as the progress indicator.
     */
    override fun showProgress() {
        binding.friendDetailsRefreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        binding.friendDetailsRefreshLayout.isRefreshing = false
    }

}
