/*
 * Shows a news feed that switches between everyone and friends through a filter held in
 * NewsViewModel. The fragment passes user actions (filter buttons, pull-to-refresh, adding a
 * friend, opening comments or a user) to the view model or to navigation, and draws whatever the
 * view model's LiveData emit. Each news emission goes to the adapter, and once it is applied the
 * list may scroll to the top and the empty-friends layout is toggled. A "COMMENTS_UPDATED"
 * fragment result on the activity's fragment manager triggers a reload.
 */
package com.ixviro.presentation.feature.news

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.MainNavGraphDirections
import com.ixviro.R
import com.ixviro.databinding.FragmentNewsBinding
import com.ixviro.domain.model.NewsFilter
import com.ixviro.domain.model.News
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.comments.FragmentNewsComments
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.showDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class FragmentNews :
    BaseViewModelFragment<NewsViewModel>(R.layout.fragment_news) {

    override val viewModel: NewsViewModel by viewModel()
    private val binding: FragmentNewsBinding by viewBinding(FragmentNewsBinding::bind)
    private var isNewsCommentsShowed = false

    override fun onBottomInsetChanged(height: Int) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the arguments ask for the friends feed, the second segment is selected without
        // animation and the filter is set to FRIENDS before the adapter and observers are set up.
        if (arguments?.getBoolean("openFriendsNewsFeed") == true) {
            binding.segmentedButtonFragmentNews.setPosition(1, false)
            viewModel.setNewsFilter(NewsFilter.FRIENDS)
            isNewsCommentsShowed = true
        }
        val adapter = NewsAdapter(
            onImageClicked = {
                GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_PHOTO_NEWS")
                openImage(it)
            },
            onCommentsClicked = this::openComments,
            onAddFriendClicked = this::addFriend,
            onUserClicked = { viewModel.onUserClicked(it) }
        )
        binding.rvNews.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNews.adapter = adapter

        viewModel.apply {
            // Each emission carries the list together with the filter it was built for, so the
            // empty-state check uses the matching filter.
            news.observe(viewLifecycleOwner) { (news, newsFilter) ->
                adapter.submitList(news) {
                    if (news.isNotEmpty() && viewModel.scrollToFirstPositionAfterUpdate)
                        binding.rvNews.scrollToPosition(0)
                    viewModel.scrollToFirstPositionAfterUpdate = true
                    resultsContainsVisibility(news.isEmpty(), newsFilter)
                }
            }
            binding.btnEveryone.setOnClickListener { viewModel.setNewsFilter(NewsFilter.EVERYONE) }
            binding.btnFriends.setOnClickListener { viewModel.setNewsFilter(NewsFilter.FRIENDS) }

            friendIsAdded.observe(viewLifecycleOwner) {
                showMessage(getString(R.string.added), false)
            }

            friendAddingError.observe(viewLifecycleOwner) {
                showErrorMessage(getString(R.string.error), it)

            }

            openFriendDetails.observe(viewLifecycleOwner) {
                openUser(it)
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onRefreshSwiped()
        }
        // Registered with the view's lifecycle owner, so the listener is removed when this view is
        // destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "COMMENTS_UPDATED",
            viewLifecycleOwner
        ) { _, _ ->
            viewModel.loadNews()
        }
    }

    private fun addFriend(id: Long, name: String) {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("ACTION_ADD_FRIEND")
        // Only the positive button acts: it calls viewModel.addFriend(id), and the outcome comes
        // back through friendIsAdded or friendAddingError.
        showDialog(
            context = requireContext(),
            title = getString(R.string.friendship_request_dialog_title),
            message = getString(R.string.friendship_request_dialog_body, name),
            positiveButton = getString(R.string.add) to { viewModel.addFriend(id) },
            negativeButton = getString(R.string.cancel) to null
        )
    }

    private fun openUser(id: Long) {
        navigate(
            actionId = R.id.action_global_to_fragmentFriendDetails,
            args = MainNavGraphDirections.actionGlobalToFragmentFriendDetails(id).arguments,
            dialog = true
        )
    }

    private fun openComments(news: News) {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_COMMENTS")
        navigate(
            actionId = R.id.action_global_to_fragmentNewsComments,
            args = FragmentNewsComments.getBundle(news),
            dialog = true
        )
    }

    /**
     * The pull-to-refresh spinner also serves as the general progress indicator.
     */
    override fun showProgress() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Example: FRIENDS with an empty list shows layoutNoFriends and hides the list. EVERYONE
     * always shows the list, even when it is empty.
     */
    private fun resultsContainsVisibility(resultsIsEmpty: Boolean, newsFilter: NewsFilter) {
        if (newsFilter == NewsFilter.FRIENDS) {
            binding.layoutNoFriends.visibility = if (resultsIsEmpty) View.VISIBLE else View.GONE
            binding.rvNews.visibility = if (!resultsIsEmpty) View.VISIBLE else View.GONE
        } else {
            binding.layoutNoFriends.visibility = View.GONE
            binding.rvNews.visibility = View.VISIBLE
        }
    }
}
