/*
 * Shows a team page in a web view owned by the injected page delegate, and that web view becomes
 * the fragment's root view. The team id from the arguments goes to the view model, which posts the
 * page URL. Each URL it emits is loaded into the web view, and a reported path of /teams pops this
 * screen.
 */
package com.ixviro.presentation.feature.groups.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.web.RawStridePageDelegate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class TeamDetailsFragment : BaseViewModelFragment<TeamDetailsViewModel>() {

    private val rawStridePageDelegate: RawStridePageDelegate by inject()
    override val viewModel by viewModel<TeamDetailsViewModel>()
    /**
     * Falls back to 0 only when the fragment has no arguments at all.
     */
    private val teamId get() = arguments?.getLong("teamId") ?: 0L

    /**
     * Kept empty, so progress calls from the base class show nothing on this screen.
     */
    override fun hideProgress() {
    }

    override fun showProgress() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialised in onCreate, before onCreateView asks the delegate for its web view.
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

        viewModel.setUp(teamId)

        rawStridePageDelegate.onPath(::onPath)

        // Tied to the view lifecycle, so a recreated view observes again and reloads the current
        // URL.
        viewModel.url.observe(viewLifecycleOwner){
            rawStridePageDelegate.loadUrl(it)
        }
        
    }

    /**
     * Only the exact path /teams closes the screen. Every other path is ignored here.
     */
    private fun onPath(path: String) {
        if (path == "/teams"){
            findNavController().popBackStack()
        }
    }
}
