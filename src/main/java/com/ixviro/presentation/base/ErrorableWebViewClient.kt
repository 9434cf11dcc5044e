/*
 * A WebViewClient that reacts to a failed load of anything other than a stylesheet or script by
 * hiding the WebView and showing a no-connection dialog. The class is open, so subclasses can
 * extend this behaviour.
 */
package com.ixviro.presentation.base

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R

open class ErrorableWebViewClient : WebViewClient() {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val url = request?.url.toString()

        // Failed .css or .js resources are ignored, so one missing asset does not hide the whole
        // page. A null request gives the string "null" here, which counts as a page failure.
        if (!(url.endsWith(".css") || url.endsWith(".js"))) {
            view?.visibility = View.GONE
            // Posting builds the dialog on the UI thread after this callback has returned. It is
            // skipped if the view has no context.
            view?.post {
                view.context?.let { context ->
                    MaterialAlertDialogBuilder(context)
                        .setTitle(R.string.no_internet_connection)
                        .setPositiveButton(R.string.ok) { inDialog, _ -> inDialog.dismiss() }
                        .show()
                }
            }
        }
        super.onReceivedError(view, request, error)
    }
}
