/*
 * Shows a paged news feed that switches between everyone's posts and friends' posts, and turns
 * item taps into analytics events, a confirmation dialog or navigation. The view model supplies
 * the paging data and a refresh load state. The fragment collects both only while its view is
 * started: data goes into the adapter, and settled refresh states reveal the list and the
 * empty-friends hint. The adapter's load states go back to the view model through one stored
 * listener. A result from the comments screen makes the view model invalidate the feed.
 */
package com.ixviro.presentation.feature.news

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.MainNavGraphDirections
import com.ixviro.databinding.FragmentNewsBinding
import com.ixviro.domain.model.News
import com.ixviro.domain.model.NewsFilter
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.comments.NewsCommentsFragment
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.showDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

class NewsFragment : BaseViewModelFragment<NewsViewModel>(R.layout.fragment_news) {

    /**
     * Set only when the fragment opens with the openFriendsNewsFeed argument.
     */
    private var isNewsCommentsShowed: Boolean = false

    override val viewModel: NewsViewModel by viewModel()
    private val binding: FragmentNewsBinding by viewBinding(FragmentNewsBinding::bind)

    /**
     * Built on first use from main-thread callbacks, so no lazy locking is needed. When no Koin
     * context exists, getOrNull skips the analytics call but the action still runs.
     */
    private val newsAdapter: NewsAdapter by lazy(LazyThreadSafetyMode.NONE) {
        NewsAdapter(
            onImageClicked = {
                GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_PHOTO_NEWS")
                openImage(it)
            },
            onCommentsClicked = { openComments(it) },
            onAddFriendClicked = { userId, userName -> addFriend(userId, userName) },
            onUserClicked = { viewModel.onUserClicked(it) }
        )
    }

    /**
     * Kept in a field so the same function instance can be removed and added again. A new lambda
     * on each call would not match in removeLoadStateListener.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = { viewModel.onLoadStateChanged(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Selects the second segment (index 1) without animation and applies the FRIENDS filter
        // before the collectors below start.
        if (arguments?.getBoolean("openFriendsNewsFeed") == true) {
            binding.segmentedButtonFragmentNews.setPosition(1, false)
            viewModel.setNewsFilter(NewsFilter.FRIENDS)
            isNewsCommentsShowed = true
        }
        binding.rvNews.layoutManager = LinearLayoutManager(requireContext())
        binding.rvNews.adapter = newsAdapter
        binding.btnEveryone.setOnClickListener {
            invalidateList()
            viewModel.setNewsFilter(NewsFilter.EVERYONE)
        }
        binding.btnFriends.setOnClickListener {
            invalidateList()
            viewModel.setNewsFilter(NewsFilter.FRIENDS)
        }

        // collectLatest cancels an unfinished submitData when newer PagingData arrives.
        // repeatOnLifecycle stops collecting below STARTED and starts again on return.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.news.collectLatest {
                    newsAdapter.submitData(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loading is skipped, so the list and hint change only once a refresh ends as
                // NotLoading or Error.
                viewModel.refreshLoadState
                    .filter { it !is LoadState.Loading }
                    .collect {
                        binding.rvNews.visibility = View.VISIBLE
                        // An empty friends feed shows the "no friends" hint
                        val isFriendsFeedEmpty =
                            newsAdapter.itemCount < 1 && (viewModel.newsFilter.value == NewsFilter.FRIENDS)
                        // For example, a FRIENDS refresh with zero items shows the hint, but zero
                        // items under EVERYONE keeps it hidden. INVISIBLE keeps its layout space.
                        binding.layoutNoFriends.visibility = if (isFriendsFeedEmpty) View.VISIBLE else View.INVISIBLE
                    }
            }
        }
        viewModel.friendAddedEvent.observe(viewLifecycleOwner) { showMessage(getString(R.string.added), false) }
        viewModel.friendNotAddedEvent.observe(viewLifecycleOwner) {
            showErrorMessage(getString(R.string.error), it)
        }
        viewModel.openFriendDetails.observe(viewLifecycleOwner) {
            openUser(it)
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onRefreshSwiped()
        }
        // Listens on the activity's fragment manager, not the child manager. Binding to
        // viewLifecycleOwner removes the listener when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "COMMENTS_UPDATED",
            viewLifecycleOwner
        ) { _, _ -> viewModel.invalidate() }

        // The adapter lives as long as the fragment, not its view, so removing before adding keeps
        // exactly one listener across recreated views.
        newsAdapter.removeLoadStateListener(loadStateListener)
        newsAdapter.addLoadStateListener(loadStateListener)
    }

    /**
     * Drops the old filter's items and rewinds to the top before the new filter loads. The
     * refresh-state collector shows the list again.
     */
    private fun invalidateList() {
        binding.rvNews.visibility = View.INVISIBLE
        binding.rvNews.scrollToPosition(0)
        // This lifecycle-based overload does not suspend, so it can be called from a click
        // listener.
        newsAdapter.submitData(lifecycle, PagingData.empty())
        binding.layoutNoFriends.visibility = View.INVISIBLE
    }

    /**
     * The view model adds the friend only on the positive button. The outcome comes back through
     * friendAddedEvent or friendNotAddedEvent.
     */
    private fun addFriend(userId: Long, userName: String) {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("ACTION_ADD_FRIEND")
        requireContext().showDialog(
            title = getString(R.string.friendship_request_dialog_title),
            message = getString(R.string.friendship_request_dialog_body, userName),
            positiveButton = getString(R.string.add) to { viewModel.addFriend(userId) },
            negativeButton = getString(R.string.cancel) to null
        )
    }

    private fun openUser(userId: Long) {
        navigate(
            R.id.action_global_to_fragmentFriendDetails,
            MainNavGraphDirections.actionGlobalToFragmentFriendDetails(userId.toString()).arguments,
            true
        )
    }

    private fun openComments(news: News) {
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_COMMENTS")
        navigate(
            R.id.action_global_to_fragmentNewsComments,
            NewsCommentsFragment.getBundle(news),
            true
        )
    }

    /**
     * The pull-to-refresh spinner doubles as the progress indicator.
     */
    override fun showProgress() {
        binding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideProgress() {
        binding.swipeRefreshLayout.isRefreshing = false
    }
}
