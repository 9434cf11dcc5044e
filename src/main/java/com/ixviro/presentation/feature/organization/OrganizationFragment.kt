/*
 * Shows the organization page in a web view supplied by an injected delegate, with no layout of
 * its own. The delegate is initialized in onCreate, before onCreateView asks it for the web view.
 * Each URL from the view model is loaded into that view. Outside the organization root path, a
 * back callback steps back through web history.
 */
package com.ixviro.presentation.feature.organization

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.web.RawStridePageDelegate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrganizationFragment : BaseViewModelFragment<OrganizationViewModel>() {

    override val viewModel: OrganizationViewModel by viewModel()
    private val rawStridePageDelegate: RawStridePageDelegate by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rawStridePageDelegate.init(this, false)
    }

    override fun showProgress() {
        // no op
    }

    override fun hideProgress() {
        // no op
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return rawStridePageDelegate.getWebView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val onBackPressedCallback =
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
                rawStridePageDelegate.getWebView().goBack()
            }

        // Back navigation goes through the web view history only outside the organization root
        rawStridePageDelegate.onPath {
            onBackPressedCallback.isEnabled = !it.startsWith("/organization")
        }

        viewModel.url.observe(
            viewLifecycleOwner
        ) {
            // A re-created view gets the latest URL again on observing, so the page reloads.
            rawStridePageDelegate.loadUrl(it)
        }
    }
}
