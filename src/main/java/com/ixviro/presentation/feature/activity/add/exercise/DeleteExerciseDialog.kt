/*
 * Shows a Material confirmation dialog for deletion and returns it. The cancel button only
 * dismisses the dialog. The delete button, placed in the negative slot, runs deleteClickListener.
 * Any dismissal after that is left to the dialog's default behavior.
 */
package com.ixviro.presentation.feature.activity.add.exercise

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R

object DeleteExerciseDialog {
    fun show(
        deleteClickListener: () -> Unit,
        context: Context,
    ): AlertDialog = MaterialAlertDialogBuilder(context)
        .setTitle(context.getString(R.string.delete_activity_question_title))
        .setMessage(context.getString(R.string.delete_activity_question))
        .setNeutralButton(context.getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        .setNegativeButton(context.getString(R.string.delete)) { _, _ ->
            deleteClickListener.invoke()
        }
        .show()

}
