package com.ixviro.presentation.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Focuses the view and opens the soft keyboard for it. Posted, so it also works from onResume,
 * before the window has focus.
 */
fun View.showKeyboard() {
    post {
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

@JvmName("showKeyboardFor")
fun showKeyboard(view: View) = view.showKeyboard()
