/*
 * Opens a screen that loads one fixed privacy policy page into a web view built in code, with page
 * loading handled by ErrorableWebViewClient.
 */
package com.ixviro.presentation.feature.privacyPolicy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.ixviro.R
import com.ixviro.presentation.base.ErrorableWebViewClient

/**
 * Starts the activity with an explicit intent that carries no extras.
 */
fun Context.showPrivacyPolicy() {
    startActivity(Intent(this, PrivacyPolicyActivity::class.java))
}

/**
 * Shows the privacy policy page in a web view of its own; back closes it.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.privacy_policy_title)
        val webView = WebView(this)
        // The client is set before loadUrl, so the first load already goes through it.
        webView.webViewClient = ErrorableWebViewClient()
        setContentView(webView)
        webView.loadUrl(URL_PRIVACY_POLICY)
    }

    companion object {

        private const val URL_PRIVACY_POLICY = "https://stepapp.example/terms/privacy-policy/"
    }
}
