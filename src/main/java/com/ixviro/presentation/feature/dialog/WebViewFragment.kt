/*
 * Shows a web page in an embedded WebView with a heading and a close button, taking both the
 * address and the heading from its WebLauncher. A progress dialog appears when the view is created
 * and is hidden when the WebViewClient reports that a page has finished loading. The screen has no
 * view model of its own, so progress is driven only by the page load.
 */
package com.ixviro.presentation.feature.dialog

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import by.kirich1409.viewbindingdelegate.viewBinding

import com.ixviro.R
import com.ixviro.databinding.FragmentWebViewBinding
import com.ixviro.presentation.base.BaseViewModel
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.progress.ProgressDialogDelegate
import com.ixviro.presentation.router.getLauncher

class WebViewFragment : BaseViewModelFragment<BaseViewModel>(R.layout.fragment_web_view) {

    private val binding by viewBinding(FragmentWebViewBinding::bind)

    private val launcher: WebLauncher
        get() = this.getLauncher()

    private val progressDialogDelegate =
        ProgressDialogDelegate.createProgressDialogDelegate(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Progress is shown before loadUrl so it covers the first load, and the client below hides
        // it.
        showProgress()

        binding.webview.settings.run {
            domStorageEnabled = true
            javaScriptEnabled = true
        }

        // onPageFinished runs for each page that finishes, so in-page navigations call
        // hideProgress again even when nothing is showing.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                hideProgress()
            }
        }

        binding.webview.loadUrl(launcher.url)
        binding.btnClose.setOnClickListener {
            navigateBack()
        }
        // A null title leaves the heading empty.
        binding.title.text = launcher.title
    }

    override fun getStatusBarColor(): Int = R.color.bw_blue1_700
    override val viewModel: BaseViewModel? = null
    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()
}
