/*
 * Shows a cancelable Material dialog with an optional title, message and negative button, where
 * each button runs its callback and then closes the dialog.
 */
package com.ixviro.presentation.utils.extensions

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R

fun Context.showDialog(
    title: String? = null,
    message: String? = null,
    positiveButton: Pair<String?, (() -> Unit)?>? = null,
    negativeButton: Pair<String, (() -> Unit)?>? = null
) {
    MaterialAlertDialogBuilder(this).apply {
        setCancelable(true)
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        // A positive button always appears, labelled with the ok string when the pair or its label
        // is null.
        setPositiveButton(positiveButton?.first ?: getString(R.string.ok)) { dialog, _ ->
            positiveButton?.second?.invoke()
            dialog.dismiss()
        }
        // A negative button is added only when the pair is supplied.
        negativeButton?.let {
            setNegativeButton(it.first) { dialog, _ ->
                it.second?.invoke()
                dialog.dismiss()
            }
        }
    }.create().show()
}
