/*
 * Shows one no-internet alert with an OK button that closes it, and keeps the last alert built so
 * it can be replaced or dismissed later.
 */
package com.ixviro.presentation.feature.dialog

import android.app.Dialog
import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R

class InternetConnectionLostDialog {
    private var dialog: Dialog? = null

    fun show(context: Context) {
        // Any earlier alert is dismissed first, so repeated show calls leave only one alert on
        // screen.
        dialog?.dismiss()
        dialog = MaterialAlertDialogBuilder(context)
            .setTitle(context.getString(R.string.no_internet_connection))
            .setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    fun hide() {
        dialog?.dismiss()
    }
}
