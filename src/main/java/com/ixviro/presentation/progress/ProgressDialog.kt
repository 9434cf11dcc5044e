/*
 * Non-cancelable loading dialog inflated from layout_loader; the style set in onCreate is in place
 * before onCreateDialog reads theme.
 */
package com.ixviro.presentation.progress

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import com.ixviro.R

class ProgressDialog() : DialogFragment(R.layout.layout_loader) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ProgressDialogFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        // Registered disabled, so back presses are not consumed; only while enabled would it
        // forward them to the activity.
        requireComponentDialog().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Returning a ComponentDialog lets requireComponentDialog in onViewCreated succeed.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ComponentDialog(requireContext(), theme)
}
