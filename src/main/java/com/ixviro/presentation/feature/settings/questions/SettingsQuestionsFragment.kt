/*
 * Shows a web page in a fragment whose whole view is the web view owned by an injected page
 * delegate. The delegate is set up in onCreate and hands back its web view from onCreateView, and
 * the page loads once the view model publishes a URL. The progress hooks do nothing.
 */
package com.ixviro.presentation.feature.settings.questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.web.RawStridePageDelegate
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsQuestionsFragment : BaseViewModelFragment<SettingsQuestionsViewModel>() {

    override val viewModel: SettingsQuestionsViewModel by viewModel()

    private val rawStridePageDelegate: RawStridePageDelegate by inject()

    override fun showProgress() {
        // nop
    }

    override fun hideProgress() {
        // nop
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The delegate is set up here because onCreateView returns its webView as this fragment's
        // view.
        rawStridePageDelegate.init(
            fragment = this,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = rawStridePageDelegate.getWebView()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing through viewLifecycleOwner ties updates to the web view's lifetime, and each
        // new URL value starts a fresh load.
        viewModel.url.observe(viewLifecycleOwner) { url ->
            rawStridePageDelegate.loadUrl(url)
        }
    }
}
