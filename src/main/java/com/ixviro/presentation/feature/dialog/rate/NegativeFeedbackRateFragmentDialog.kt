/*
 * Collects free-text feedback in a frameless, non-cancelable dialog. Every text change is pushed
 * to the view model. Send asks the view model to submit and then closes the dialog, while Close
 * only closes it.
 */
package com.ixviro.presentation.feature.dialog.rate

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentNegativeFeedbackRateBinding
import com.ixviro.presentation.utils.extensions.onTextChanged
import org.koin.android.ext.android.inject

class NegativeFeedbackRateFragmentDialog :
    DialogFragment(R.layout.fragment_negative_feedback_rate) {

    private val binding: FragmentNegativeFeedbackRateBinding by viewBinding(FragmentNegativeFeedbackRateBinding::bind)

    private val viewModel: NegativeFeedbackRateViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built; setting it later has no
        // effect.
        setStyle(STYLE_NO_FRAME, R.style.Theme_AppCompat_Dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Resizing the window keeps the text field and buttons visible above the soft
            // keyboard.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        isCancelable = false

        binding.editText.onTextChanged {
            viewModel.onTextChanged(it)
        }

        binding.bClose.setOnClickListener {
            dismiss()
        }

        binding.bSend.setOnClickListener {
            viewModel.onSendClicked()
            dismiss()
        }
    }
}
