package com.ixviro.presentation.utils.deeplink

import android.net.Uri
import com.ixviro.presentation.feature.main.MainActivity

class DeepLinkKeeper {

    /**
     * Starts true, so without a cold start a link is delivered on the next evaluate call.
     */
    private var isColdAppStartPassed = true
    /**
     * Keeps registration order and ignores duplicate adds.
     */
    private val handlers = linkedSetOf<DeepLinkHandler>()
    private var uri: Uri? = null

    fun setColdAppStarted() {
        isColdAppStartPassed = false
    }

    fun setColdAppStartPassed() {
        isColdAppStartPassed = true
        evaluate()
    }

    fun setMainScreenReady() {
        evaluate()
    }

    private fun evaluate() {
        if (!isColdAppStartPassed) {
            return // if cold app start has not yet completed
        }

        val uri = uri

        if (uri == null) {
            return // if deep link is not exist
        }

        // Kept while no MainActivity handler is registered, so the next ready call delivers it.
        val bestHandler = getBestHandler() ?: return
        bestHandler.handle(uri)
        // Cleared once handled, so each link is delivered at most once.
        this.uri = null
    }

    /**
     * first registered handler that is MainActivity
     */
    private fun getBestHandler(): DeepLinkHandler? =
        handlers.firstOrNull { it is MainActivity }

    fun addHandler(handler: DeepLinkHandler) {
        handlers.add(handler)
    }

    fun removeHandler(handler: DeepLinkHandler) {
        handlers.remove(handler)
    }

    fun setDeepLinkUri(uri: Uri) {
        this.uri = uri
    }

    fun isExist() =
        uri != null

}
