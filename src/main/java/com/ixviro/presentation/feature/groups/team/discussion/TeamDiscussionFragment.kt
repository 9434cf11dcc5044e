/*
 * Shows a team discussion page in a WebView and passes user actions up to the parent fragment
 * through TeamDetailsListener. The page URL comes from a TeamDetailsViewModel scoped to the
 * parent, so both screens share one instance. Each URL the view model emits is loaded into the
 * WebView.
 */
package com.ixviro.presentation.feature.groups.team.discussion

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentTeamDiscussionBinding
import com.ixviro.presentation.base.ErrorableWebViewClient
import com.ixviro.presentation.feature.groups.team.TeamDetailsListener
import com.ixviro.presentation.feature.groups.team.TeamDetailsViewModel
import com.ixviro.presentation.utils.web_view.UserClickWebViewInterface
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TeamDiscussionFragment : Fragment(R.layout.fragment_team_discussion) {

    private val binding by viewBinding(FragmentTeamDiscussionBinding::bind)

    // Shared with the parent team details screen
    private val viewModel: TeamDetailsViewModel by lazy {
        requireParentFragment().getViewModel<TeamDetailsViewModel>()
    }

    /**
     * Set in onAttach, so it is ready before any click handler can fire.
     */
    private lateinit var listener: TeamDetailsListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This cast fails if there is no parent fragment or if the parent does not implement
        // TeamDetailsListener.
        listener = parentFragment as TeamDetailsListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            webView.settings.domStorageEnabled = true
            // JavaScript must be on for the page to reach the interface added below.
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = ErrorableWebViewClient()
            // Page scripts see this object as window.Android, and their user clicks reach
            // onUserClicked.
            webView.addJavascriptInterface(
                UserClickWebViewInterface(::onUserClicked),
                ANDROID_KEY
            )
            btnAddComment.setOnClickListener { listener.onAddCommentClicked() }
        }
        // Observing with viewLifecycleOwner stops the updates once the view is destroyed.
        viewModel.urlDiscussion.observe(viewLifecycleOwner) {
            binding.webView.loadUrl(it)
        }
    }

    private fun onUserClicked(userId: Long) {
        listener.openUser(userId)
    }

    companion object {
        private const val ANDROID_KEY = "Android"
    }
}
