/*
 * Shows a team leaderboard web page in a WebView and passes the page's actions to the parent
 * fragment. The parent's TeamDetailsViewModel supplies the URL, and the parent, which must
 * implement TeamDetailsListener, receives join and leave signals from navigations and user clicks
 * from the JavaScript bridge.
 */
package com.ixviro.presentation.feature.groups.team.leaderboard

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentTeamLeaderboardBinding
import com.ixviro.presentation.base.ErrorableWebViewClient
import com.ixviro.presentation.feature.groups.team.TeamDetailsListener
import com.ixviro.presentation.feature.groups.team.TeamDetailsViewModel
import com.ixviro.presentation.utils.web_view.UserClickWebViewInterface
import org.koin.androidx.viewmodel.ext.android.getViewModel

class TeamLeaderBoardFragment : Fragment(R.layout.fragment_team_leaderboard) {

    /**
     * The view model is resolved from the parent fragment, so this fragment observes the same
     * instance the parent uses.
     */
    private val viewModel by lazy { requireParentFragment().getViewModel<TeamDetailsViewModel>() }

    private val binding by viewBinding { FragmentTeamLeaderboardBinding.bind(it.requireView()) }

    private lateinit var listener: TeamDetailsListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if there is no parent fragment or it does not implement TeamDetailsListener; the
        // listener is set here so it exists before any web callback.
        listener = parentFragment as TeamDetailsListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            webView.settings.domStorageEnabled = true
            webView.settings.javaScriptEnabled = true
            webView.webViewClient = object : ErrorableWebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val uri = request?.url
                    // The page signals room membership changes through query parameters
                    uri?.let {
                        // Join is checked first, so a URL with both join=true and leave=true only
                        // reports joining.
                        if (it.getBooleanQueryParameter("join", false)) {
                            listener.userJoinedToRoom()
                        } else if (it.getBooleanQueryParameter("leave", false)) {
                            listener.userLeavedFromRoom()
                        }
                    }
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }
            // The page reaches this bridge under the name Android, and it calls onUserClicked as
            // its callback.
            webView.addJavascriptInterface(UserClickWebViewInterface(::onUserClicked), "Android")

            // Each new URL reloads the page.
            viewModel.urlLeaderBoard.observe(viewLifecycleOwner) {
                webView.loadUrl(it)
            }
        }
    }

    private fun onUserClicked(userId: Long) = listener.openUser(userId)
}
