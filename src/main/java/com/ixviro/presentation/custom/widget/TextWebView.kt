package com.ixviro.presentation.custom.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.ixviro.presentation.utils.extensions.setText

/**
 * A WebView that shows a piece of HTML text (an intro, a chapter) rather than a page.
 */
class TextWebView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    WebView(context, attributeSet) {

    /**
     * Replaces the content with the given HTML, on a transparent background.
     */
    fun setHtmlText(text: String) {
        setText(text)
    }
}
