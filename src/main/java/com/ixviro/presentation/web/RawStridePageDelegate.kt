/*
 * Builds one WebView per delegate lazily and ties it to the fragment's back button, file chooser
 * and a path listener. init must run first, because it stores the fragment and registers the
 * result launcher that getWebView and the chooser rely on. As pages load, the client hides page
 * elements by script, enables back handling only when there is history to return to, and passes
 * each visited path to the onPath callback. A file request goes from onShowFileChooser through the
 * launcher to onFilePathResult, which share the one pending filePathCallback.
 */
package com.ixviro.presentation.web

import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.net.Uri
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import timber.log.Timber

class RawStridePageDelegate {
    private lateinit var fragment: Fragment
    /**
     * Holds at most one unanswered file-input callback; it is set to null once it has been
     * answered or the chooser fails to open.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private lateinit var filePathLauncher: ActivityResultLauncher<Intent>
    private var webView: WebView? = null
    private var onPathCallback: (String) -> Unit = {}
    private var handleBackPressed = true

    /**
     * Registering for an activity result is only allowed before the fragment is started, so call
     * this early in the fragment's lifecycle.
     */
    fun init(fragment: Fragment, handleBackPressed: Boolean = true) {
        this.fragment = fragment
        this.handleBackPressed = handleBackPressed
        filePathLauncher =
            fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onFilePathResult(it) }
    }

    /**
     * The same instance is returned on every call, so its page and history survive when the
     * fragment's view is rebuilt.
     */
    fun getWebView(): WebView {
        if (webView == null) {
            webView = WebView(fragment.requireActivity())
            initWebView(webView!!)
        }
        return webView!!
    }

    private fun initWebView(webView: WebView) {
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        val settings = webView.settings
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true

        // The callback is bound to the fragment's own lifecycle, so it outlives view recreation
        // along with the reused WebView.
        val backCallback = fragment.requireActivity().onBackPressedDispatcher.addCallback(
            fragment, handleBackPressed
        ) { webView.goBack() }

        webView.webViewClient = object : WebViewClient() {
            // This is called off the main thread for every resource request, so the script is
            // posted to the UI thread and runs many times per page; returning null lets each
            // request load normally.
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                js(
                    view, """
                        function hide(id) {
                            let element = document.getElementById(id);
                            if (element) {
                                element.style.display = "none";
                            }
                            return element !== null
                        }
                        (function() {
                            hide("google_translate_element");
                            hide("navbar");
                            hide("beacon-container");
                            hide("the-mobile-apps-notice");
                            hide("the-side-nav");
                            
                            document.documentElement.classList.remove("is-clipped");
                            
                            let appContent = document.getElementsByClassName("app-content")[0];
                            if (appContent) {
                                appContent.style.marginLeft = 0;
                                appContent.style.paddingTop = 0;
                            }
                            document.body.style.paddingTop = 0;
                        })();
                    """.trimIndent()
                )
                return null
            }

            override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
                // Back handling needs at least two entries behind the current one: at index 1 it
                // stays off and the back press goes to the next handler, while at index 2 it calls
                // goBack.
                val canGoBack = webView.copyBackForwardList().currentIndex > 1
                backCallback.isEnabled = handleBackPressed && canGoBack
                // The path is only reported while the fragment is attached.
                if (fragment.isAdded) {
                    Uri.parse(url).path?.let(onPathCallback)
                }
            }

            // On each page start, this queues removal of the auth_token_default key from the
            // page's localStorage.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                Timber.d("onPageStarted $url")
                // todo: figure out less janky way to clear cached auth token
                js(getWebView(), "localStorage.removeItem(\"auth_token_default\")")
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                mWebView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                // Any earlier request is answered with null before it is replaced, so the page
                // never waits on a callback that will not be called.
                this@RawStridePageDelegate.filePathCallback?.onReceiveValue(null)
                this@RawStridePageDelegate.filePathCallback = filePathCallback

                val intent = fileChooserParams.createIntent()

                // Returning true promises to invoke the callback later; on failure the reference
                // is cleared and false is returned, so the callback is never invoked here.
                return try {
                    filePathLauncher.launch(intent)
                    true
                } catch (e: ActivityNotFoundException) {
                    this@RawStridePageDelegate.filePathCallback = null
                    Toast.makeText(fragment.requireContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show()
                    return false
                }
            }
        }

        webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            // A view that still has a parent cannot be added to a new container, so removing it
            // lets the reused WebView be attached again.
            override fun onViewDetachedFromWindow(v: View) {
                // Take the detached WebView out of its parent on the next frame
                v.post { (v.parent as? ViewGroup)?.removeView(v) }
            }
        })
    }

    private fun onFilePathResult(result: ActivityResult?) {
        var results = result?.run {
            WebChromeClient.FileChooserParams.parseResult(resultCode, data)
        }
        // parseResult gives null, for example for a cancelled result; the fallback then reads the
        // intent directly without checking the result code.
        if (results == null) results = parseFallback(result)
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    private fun parseFallback(result: ActivityResult?): Array<Uri>? {
        val data = result?.data ?: return null

        // Multiple selections come from clipData; a single pick falls back to the intent's data
        // URI, and if both are absent the result is null.
        var results = data.clipData?.run { Array(itemCount) { i -> getItemAt(i).uri } }
        if (results == null) {
            data.data?.let { results = arrayOf(it) }
        }
        return results
    }

    fun loadUrl(url: String) {
        // The URL loads only once, and later calls are ignored so that a reused WebView keeps its
        // current page.
        if (getWebView().url != null) return
        getWebView().loadUrl(url)
    }

    private fun js(webView: WebView, code: String, callback: (String) -> Unit = {}) {
        // evaluateJavascript must run on the UI thread, so it is posted there from any caller.
        webView.post { webView.evaluateJavascript(code) { result -> callback(result) } }
    }

    private fun <R> withFragment(block: Fragment.() -> R): R {
        return fragment.block()
    }

    fun onPath(callback: (String) -> Unit) {
        onPathCallback = callback
    }
}
