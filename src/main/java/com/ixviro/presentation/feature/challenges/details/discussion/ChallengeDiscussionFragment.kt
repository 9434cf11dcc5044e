/*
 * Shows the challenge discussion in a WebView that loads each URL published by the view model
 * shared with the parent fragment. Add-comment taps and user clicks from the page are forwarded to
 * the parent when it implements ChallengeDetailsListener.
 */
package com.ixviro.presentation.feature.challenges.details.discussion

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentChallengeDiscussionBinding
import com.ixviro.presentation.base.ErrorableWebViewClient
import com.ixviro.presentation.feature.challenges.details.ChallengeDetailsListener
import com.ixviro.presentation.feature.challenges.details.ChallengeDetailsViewModel
import com.ixviro.presentation.utils.web_view.UserClickWebViewInterface
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChallengeDiscussionFragment : Fragment(R.layout.fragment_challenge_discussion) {

    // Shared with the parent details fragment
    private val viewModel: ChallengeDetailsViewModel by lazy {
        requireParentFragment().getViewModel<ChallengeDetailsViewModel>()
    }

    private val binding: FragmentChallengeDiscussionBinding by viewBinding(FragmentChallengeDiscussionBinding::bind)

    /**
     * Re-evaluated on each access; null when the parent does not implement the interface, so
     * clicks are then ignored.
     */
    private val listener: ChallengeDetailsListener?
        get() = parentFragment as? ChallengeDetailsListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            webView.settings.domStorageEnabled = true
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = ErrorableWebViewClient()
            // Page scripts see this object as the global Android; its callbacks reach
            // onUserClicked.
            webView.addJavascriptInterface(UserClickWebViewInterface(::onUserClicked), "Android")
            btnAddComment.setOnClickListener {
                listener?.onAddCommentClicked()
            }

            // Tied to the view lifecycle, so URLs arriving after the view is destroyed never touch
            // the WebView.
            viewModel.urlDiscussion.observe(viewLifecycleOwner) { url ->
                webView.loadUrl(url)
            }
        }
    }

    private fun onUserClicked(userId: Long) {
        listener?.openUser(userId)
    }
}
