/*
 * Clickable text span that passes the clicked view's context to a lambda and can drop the default
 * underline.
 */
package com.ixviro.presentation.utils.extensions

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickHandler(
    private val handler: (Context) -> Unit,
    private val drawUnderline: Boolean,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        handler.invoke(widget.context)
    }

    /**
     * The default draw state applies link colour and underline, so without it the text keeps its
     * own colour and only loses the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        if (drawUnderline) {
            super.updateDrawState(ds)
        } else {
            ds.isUnderlineText = false
        }
    }
}
