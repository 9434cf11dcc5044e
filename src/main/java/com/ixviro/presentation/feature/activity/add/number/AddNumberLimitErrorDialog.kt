/*
 * Shows an alert with the number limit message whose OK button only dismisses it; call it only
 * while the fragment is attached.
 */
package com.ixviro.presentation.feature.activity.add.number

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R

internal fun AddNumberFragment.showLimitError() {
    MaterialAlertDialogBuilder(requireContext())
        .setMessage(R.string.add_activity_number_limit_error)
        .setNegativeButton(R.string.ok) { di, _ -> di.dismiss() }
        .show()
}
