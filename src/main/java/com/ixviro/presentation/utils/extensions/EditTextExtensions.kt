/*
 * Adds a text listener to an EditText that reports only the new full text and ignores the before
 * and after events.
 */
package com.ixviro.presentation.utils.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.onTextChanged(cb: (String) -> Unit) {
    // Each call adds another watcher, and earlier ones are never removed.
    this.addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Runs on every edit, typed or set from code, and passes the whole current text.
            cb.invoke(s.toString())
        }
    })
}
