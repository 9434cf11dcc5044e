/*
 * Shows an AlertDialog built from the given texts, sending positive, negative and dismiss events
 * to callbacks that by default only dismiss the dialog.
 */
package com.ixviro.presentation.utils.extensions

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

fun Activity.showAlert(
    message: String,
    title: String = "",
    positive: String = this.getString(android.R.string.ok),
    negative: String? = null,
    positiveCallback: (DialogInterface) -> Unit = { it.dismiss() },
    negativeCallback: (DialogInterface) -> Unit = { it.dismiss() },
    dismissCallback: (DialogInterface) -> Unit = { it.dismiss() },
    isCancellable: Boolean = true
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positive) { dialog, _ ->
            positiveCallback(dialog)
        }
        .setOnDismissListener { dismissCallback(it) }
        .setCancelable(isCancellable)
        .apply {
            // The negative button is set on every call, even when negative is null, and the
            // dismiss callback also runs after either button closes the dialog.
            setNegativeButton(negative) { dialog, _ -> negativeCallback(dialog) }
        }
        .show()
}
