/*
 * Receives JSON from page JavaScript through a bridge method, parses it with an injected Gson, and
 * forwards friend clicks to the openUser callback as a numeric id.
 */
package com.ixviro.presentation.utils.web_view

import android.webkit.JavascriptInterface

import com.google.gson.Gson
import com.ixviro.domain.model.response.WebViewResponse

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class UserClickWebViewInterface(
    val openUser: (Long) -> Unit
) : KoinComponent {

    private val gson: Gson by inject()

    /**
     * The annotation exposes this method to JavaScript in a WebView the object is added to.
     */
    @JavascriptInterface
    fun handleRegistration(json: String) {
        Timber.d("Data: $json")
        val response =
            gson.fromJson(json, WebViewResponse::class.java)

        // Only messages whose type is exactly "friend" open a user; any other type is ignored.
        if (response.type == "friend") {
            openUser(response.value.toLong())
        }
    }
}
