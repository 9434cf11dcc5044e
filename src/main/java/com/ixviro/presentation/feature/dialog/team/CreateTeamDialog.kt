/*
 * Builds a Material alert dialog that asks for a team name and shows the maximum team size, which
 * it reads from the arguments set by getInstance. The dialog keeps no state of its own. When the
 * user confirms, it reaches through its parent fragment: a non-blank name goes to the parent's
 * view model as a CreateTeamViewModel, and a blank one dismisses the dialog and asks the parent,
 * as a CreateTeamFragment, to report it. The parent must fill the role that the chosen branch
 * needs, or the click throws.
 */
package com.ixviro.presentation.feature.dialog.team

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.utils.extensions.getDp
import com.ixviro.presentation.utils.extensions.getSp

class CreateTeamDialog : DialogFragment() {

    /**
     * Only getInstance sets this. It throws if the dialog has no arguments, while a bundle without
     * the key reads as 0.
     */
    private val maxTeamSize: Int
        get() = arguments?.getInt(MAX_TEAM_SIZE_ARG) ?: throw IllegalArgumentException()

    /**
     * This is resolved again on every access, which happens only when OK is pressed with a
     * non-blank name. It throws unless the parent's view model also implements
     * CreateTeamViewModel.
     */
    private val viewModel
        get() = (parentFragment as? BaseViewModelFragment<*>)?.viewModel as? CreateTeamViewModel
            ?: throw IllegalArgumentException()

    companion object {
        private const val MAX_TEAM_SIZE_ARG = "max_team_size_arg"

        fun getInstance(maxTeamSize: Int): DialogFragment {
            val dialog = CreateTeamDialog()
            dialog.arguments = Bundle().apply {
                putInt(MAX_TEAM_SIZE_ARG, maxTeamSize)
            }

            return dialog
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val editText = EditText(requireContext())
        editText.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        editText.hint = getString(R.string.enter_team_name)
        editText.textSize = 6f.getSp()
        editText.setPadding(24.getDp(), 16.getDp(), 24.getDp(), 16.getDp())
        editText.inputType = InputType.TYPE_CLASS_TEXT

        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.create_team_dialog_title)
            .setMessage(getString(R.string.create_team_dialog_body, maxTeamSize))
            .setView(editText)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(R.string.create) { d, _ ->
                val teamName = editText.text.toString()
                // Whitespace-only input counts as blank, so a name like "  " takes the else
                // branch.
                if (teamName.isNotBlank()) {
                    viewModel.createTeam(teamName)
                } else {
                    d.dismiss()
                    showInvalidNameOfCreatingTeam(maxTeamSize)
                }
            }
            .create()
    }

    private fun showInvalidNameOfCreatingTeam(maxTeamSize: Int) {
        (parentFragment as? CreateTeamFragment)?.showInvalidNameOfCreatingTeam(maxTeamSize)
            ?: throw IllegalArgumentException()
    }
}
