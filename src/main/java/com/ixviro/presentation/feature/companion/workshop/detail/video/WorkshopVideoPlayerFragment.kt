/*
 * Plays a workshop video by loading the launcher's URL into a WebView, with a back button that
 * navigates away. onViewCreated configures the WebView once and loads the URL, and onResume loads
 * it again, so each return to the screen restarts the page. The hasRetriedLoad flag is shared
 * between showVideo, which clears it before each load, and the error callback, which sets it. This
 * allows at most one automatic reload per load.
 */
package com.ixviro.presentation.feature.companion.workshop.detail.video

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import by.kirich1409.viewbindingdelegate.viewBinding

import com.ixviro.R
import com.ixviro.databinding.FragmentWorkshopVideoplayerBinding
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.getLauncher

@SuppressLint("SetJavaScriptEnabled")
class WorkshopVideoPlayerFragment :
    BaseViewModelFragment<BaseViewModel>(R.layout.fragment_workshop_videoplayer) {

    /**
     * Fetched through getLauncher on every access rather than cached.
     */
    private val launcher: WorkshopVideoPlayerLauncher
        get() = getLauncher()

    private val binding by viewBinding(FragmentWorkshopVideoplayerBinding::bind)

    private val vBackButton: TextView get() = binding.workshopVideoPlayerBackButton

    private var hasRetriedLoad = false

    /**
     * No view model backs this screen, and the progress hooks below do nothing.
     */
    override val viewModel: BaseViewModel?
        get() = null

    override fun showProgress() = Unit
    override fun hideProgress() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBackButton.setOnClickListener {
            navigateBack()
        }

        setupWebView()
        showVideo(launcher.videoUrl)
    }

    private fun setupWebView() {
        binding.workshopVideoPlayerWebView.apply {
            settings.javaScriptEnabled = true
            settings.setSupportZoom(true)
            // Every load goes to the network instead of reusing cached pages.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // WebView is ready, can perform any additional actions here
                }

                // On the first load error after showVideo the page is reloaded one second later;
                // later errors schedule no further reload.
                override fun onReceivedError(
                    view: WebView?,
                    errorCode: Int,
                    description: String?,
                    failingUrl: String?,
                ) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    // Retry loading the media if an error occurs
                    retryLoadingVideo(view)
                }
            }

            webChromeClient = WebChromeClient()
        }
    }

    private fun retryLoadingVideo(webView: WebView?) {
        if (hasRetriedLoad) return
        // If the view is null, the flag stays false, so a later error can still trigger the one
        // reload.
        webView?.let {
            hasRetriedLoad = true
            // Retry loading the same URL
            webView.postDelayed({ it.reload() }, 1000) // Retry after 1 second
        }
    }

    override fun onResume() {
        super.onResume()
        // On first display this follows the load in onViewCreated, so the URL is requested twice.
        showVideo(launcher.videoUrl)
    }

    private fun showVideo(videoUrl: String) {
        binding.workshopVideoPlayerWebView.apply {
            invalidate()
            // Cleared before loadUrl so an error from this new load gets its own single retry.
            hasRetriedLoad = false
            loadUrl(videoUrl)
        }
    }
}
