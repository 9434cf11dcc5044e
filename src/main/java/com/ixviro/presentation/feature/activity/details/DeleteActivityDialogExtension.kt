/*
 * Shows a confirmation dialog for deleting a TypedActivity from ActivityDetailsFragment.
 * deleteListener runs only when the delete button is pressed; cancel just dismisses the dialog.
 */
package com.ixviro.presentation.feature.activity.details

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.domain.model.DayActivityComposite
import com.ixviro.domain.model.TypedActivity

fun ActivityDetailsFragment.showDeleteActivityDialog(typedActivity: TypedActivity, deleteListener: () -> Unit) {
    MaterialAlertDialogBuilder(requireContext())
        .setTitle(getTitle(requireContext(), typedActivity))
        .setMessage(requireContext().getString(R.string.delete_activity_question))
        .setNeutralButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        .setNegativeButton(requireContext().getString(R.string.delete)) { _, _ ->
            deleteListener()
        }
        .show()
}

/**
 * A composite entry is titled with the generic activities string, and any other entry with its
 * metricType's localized name; either one fills the title format string.
 */
private fun getTitle(context: Context, typedActivity: TypedActivity): String {
    val defaultString = when (typedActivity) {
        is DayActivityComposite -> context.getString(R.string.activities)
        else -> typedActivity.metricType.getLocalizedName(context)
    }
    return context.getString(R.string.delete_day_activity_question_title, defaultString)
}
