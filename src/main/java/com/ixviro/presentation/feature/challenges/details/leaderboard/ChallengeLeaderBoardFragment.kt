/*
 * Shows a challenge leaderboard web page in a WebView, with the URL supplied by the parent
 * fragment's ChallengeDetailsViewModel. Scripts on the page can call back through an object
 * exposed as "Android". A user id clicked on the page is passed to the parent fragment if it
 * implements ChallengeDetailsListener. Each time the view is created, an analytics event is
 * logged.
 */
package com.ixviro.presentation.feature.challenges.details.leaderboard

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentLeaderboardBinding
import com.ixviro.presentation.base.ErrorableWebViewClient
import com.ixviro.presentation.feature.challenges.details.ChallengeDetailsListener
import com.ixviro.presentation.feature.challenges.details.ChallengeDetailsViewModel
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.web_view.UserClickWebViewInterface
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ChallengeLeaderBoardFragment : Fragment(R.layout.fragment_leaderboard) {

    /**
     * This is resolved against the parent fragment, so it shares the parent's ViewModel instance.
     * It is lazy, so the parent is first required on first use.
     */
    private val viewModel: ChallengeDetailsViewModel by lazy {
        requireParentFragment().getViewModel<ChallengeDetailsViewModel>()
    }
    private val binding: FragmentLeaderboardBinding by viewBinding(FragmentLeaderboardBinding::bind)
    /**
     * This is re-read on every access. It is null when the parent does not implement the
     * interface, which makes clicks do nothing.
     */
    private val listener: ChallengeDetailsListener? get() = parentFragment as? ChallengeDetailsListener

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = ErrorableWebViewClient()
        // The interface is registered before any loadUrl call, so the loaded page already sees the
        // Android object.
        binding.webView.addJavascriptInterface(UserClickWebViewInterface(::onUserClicked), "Android")
        // Each new URL emission reloads the page. Observation is tied to the view lifecycle, so it
        // stops when the view is destroyed.
        viewModel.urlLeaderBoard.observe(viewLifecycleOwner) {
            binding.webView.loadUrl(it)
        }
        getKoinScope().get<Analytic>().logEvent("OPEN_LEADERBOARD")
    }

    private fun onUserClicked(userId: Long) {
        listener?.openUser(userId)
    }
}
