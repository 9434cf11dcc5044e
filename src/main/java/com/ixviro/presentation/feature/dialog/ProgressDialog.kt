/*
 * Keeps one shared progress dialog: each show call closes the previous dialog and builds a new one
 * with a transparent window background, and dismiss closes the current one.
 */
package com.ixviro.presentation.feature.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.appcompat.app.AlertDialog
import com.ixviro.R

object ProgressDialog {
    private var dialog: Dialog? = null

    fun show(context: Context) {
        // The earlier dialog is closed first so that repeated show calls do not stack several
        // dialogs.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(context)
            .setView(R.layout.dialog_progress)
            .create()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.show()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
