/*
 * Shows a non-cancelable alert about required questions from an ActivityFragment. The listener
 * runs only after the user presses OK, which dismisses the dialog.
 */
package com.ixviro.presentation.feature.activity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R

fun ActivityFragment.showQuestionRequiredDialog(listener: () -> Unit) {
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(R.string.required_questions)
        .setMessage(R.string.required_questions_dialog_text)
        .setCancelable(false)
        .setPositiveButton(R.string.ok) { dialog, _ ->
            dialog.dismiss()
            listener()
        }
        .create()
        .show()
}
