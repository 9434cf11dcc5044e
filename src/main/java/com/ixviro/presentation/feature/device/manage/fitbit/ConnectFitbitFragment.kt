/*
 * Shows a full-screen WebView that opens the Fitbit connect-request page from the API, sending the
 * session's apiV3Token as a Bearer Authorization header. When the page moves to a URL starting
 * with the OAuth callback address, the client stops that load, reads its "code" query parameter
 * and passes it to the view model's registerDevice. onCreateView must build the WebView before
 * onViewCreated runs, since vWebView casts the fragment's root view. ProgressDialogDelegate shows
 * and hides progress.
 */
package com.ixviro.presentation.feature.device.manage.fitbit

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.ixviro.data.di.apiBaseUrl
import com.ixviro.domain.repository.SessionRepository
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.progress.ProgressDialogDelegate
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class ConnectFitbitFragment : BaseViewModelFragment<ConnectFitbitViewModel>() {

    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    override val viewModel: ConnectFitbitViewModel
        get() = getViewModel()

    private val sessionRepository: SessionRepository by inject()

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return WebView(requireContext()).apply {

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            settings.javaScriptEnabled = true

            webViewClient = object : WebViewClient() {
                // Returning true keeps the WebView from loading the callback URL itself, while
                // every other URL loads as usual.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    Timber.tag("ConnectFitbit").d("shouldOverrideUrlLoading url = $url")

                    // Intercept the OAuth redirect and hand its authorization code to the view model
                    val shouldOverride = url.startsWith(OAUTH_CALLBACK_URL)
                    if(shouldOverride) {
                        // The view's lifecycle scope cancels this coroutine if the view is
                        // destroyed before it runs.
                        viewLifecycleOwner.lifecycleScope.launch {

                            // A missing code parameter becomes an empty string, which is still
                            // passed to registerDevice.
                            val authCode = Uri.parse(url).getQueryParameter("code") ?: ""

                            viewModel.registerDevice(authCode)
                        }
                    }

                    return shouldOverride
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These headers go only with this first request, and later page navigations do not carry
        // them.
        val headers = mapOf("Authorization" to "Bearer ${sessionRepository.apiV3Token}")

        vWebView.loadUrl(CONNECT_REQUEST_URL, headers)
    }

    override fun showProgress() {
        progressDialogDelegate.showProgress()
    }

    override fun hideProgress() {
        progressDialogDelegate.hideProgress()
    }


    /**
     * Only valid between onCreateView and view destruction, because requireView throws outside
     * that span.
     */
    private val vWebView: WebView
        get() = requireView() as WebView

    companion object {

        // Read on each use, as the API base URL setting may change between runs in one process.
        private val CONNECT_REQUEST_URL get() = apiBaseUrl() + "devices/fitbit/connect-request"
        private val OAUTH_CALLBACK_URL get() = apiBaseUrl() + "devices/fitbit-oauth-callback"

    }

}
