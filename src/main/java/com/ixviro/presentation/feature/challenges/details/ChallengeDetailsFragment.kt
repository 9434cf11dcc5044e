/*
 * Shows a challenge's details as a web page supplied by an injected delegate. The delegate is set
 * up in onCreate, so this happens before onCreateView returns its WebView as the fragment's view.
 * Once the view exists, the view model is given the challenge id from the arguments, and every URL
 * it emits is loaded. The delegate reports page paths back, and reaching the challenges list path
 * closes this screen.
 */
package com.ixviro.presentation.feature.challenges.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.web.RawStridePageDelegate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChallengeDetailsFragment :
    BaseViewModelFragment<ChallengeDetailsViewModel>() {

    private fun getChallengeId(): Long {
        // If the arguments or the key are missing, the id is 0L.
        return arguments?.getLong("challengeId") ?: 0L
    }
    override val viewModel: ChallengeDetailsViewModel by viewModel()

    private val rawStridePageDelegate: RawStridePageDelegate by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rawStridePageDelegate.init(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return rawStridePageDelegate.getWebView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setUp(challengeId = getChallengeId())

        // The path callback is registered before the URL observer, so paths from the first load
        // are handled.
        rawStridePageDelegate.onPath(::onPath)
        // Observing with viewLifecycleOwner stops URL delivery once the view is destroyed.
        viewModel.url.observe(viewLifecycleOwner) { url ->
            rawStridePageDelegate.loadUrl(url)
        }
    }

    /**
     * Both progress hooks are left empty, so the base class shows no progress indicator here.
     */
    override fun showProgress() {
        // No progress shown.
    }

    override fun hideProgress() {
        // No progress shown.
    }

    private fun onPath(path: String) {
        // Only an exact match pops the back stack. Subpaths such as "/challenges/5" do nothing.
        if (path == "/challenges") {
            findNavController().popBackStack()
        }
    }
}
