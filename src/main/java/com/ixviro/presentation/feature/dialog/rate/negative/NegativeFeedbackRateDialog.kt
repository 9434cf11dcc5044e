/*
 * Shows a dialog where a user who gave a low rating can pick areas to improve and type free text
 * before submitting. The companion show() packs a NegativeFeedbackRateLauncher into the fragment
 * arguments. onViewCreated reads the rating back and forwards every input to the view model. On
 * submit, the dialog hands off to a thank-you dialog. The fragment's properties are all getters,
 * so selections and text are kept only in the view model.
 */
package com.ixviro.presentation.feature.dialog.rate.negative

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexboxLayout
import com.ixviro.R
import com.ixviro.databinding.FragmentNegativeFeedbackRateBinding
import com.ixviro.databinding.ItemNegativeFeedbackRateChipBinding
import com.ixviro.presentation.custom.widget.StarsView
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.extensions.onTextChanged
import org.koin.android.ext.android.inject

class NegativeFeedbackRateDialog : DialogFragment(R.layout.fragment_negative_feedback_rate) {

    private val binding by viewBinding(FragmentNegativeFeedbackRateBinding::bind)
    private val viewModel: NegativeFeedbackRateViewModel by inject()
    /**
     * show() stores the launcher as the fragment arguments through launcher(), so the dialog needs
     * to be opened through show() for this getter to have data.
     */
    private val launcher: NegativeFeedbackRateLauncher
        get() = getLauncher()

    private val vRating: StarsView
        get() = binding.negativeFeedbackRateRating

    private val vChips: FlexboxLayout
        get() = binding.negativeFeedbackRateChips

    private val vEditText: EditText
        get() = binding.negativeFeedbackRateEditText

    private val vSubmitButton: Button
        get() = binding.negativeFeedbackRateSubmitButton

    override fun onStart() {
        super.onStart()
        // dialog may be null, hence the safe calls. The window is set to full width with wrapped
        // height and a transparent background. It also resizes for the keyboard so the text field
        // and submit button stay reachable.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vEditText.onTextChanged(viewModel::onTextChanged)

        // Feedback is sent before dismissing. The thank-you dialog goes on the parent fragment
        // manager, the one this dialog was shown on, so it stays open after dismiss() removes this
        // one.
        vSubmitButton.setOnClickListener {
            viewModel.onSendClicked()
            FeedbackGratitudeDialog().show(
                /* manager = */parentFragmentManager,
                /* tag = */null,
            )
            dismiss()
        }

        // Shows the star rating that was passed in through show().
        vRating.rating = launcher.rating

        populateChips()
    }

    private fun populateChips() {
        // Each chip is inflated with attachToParent true, so it is already inside the flexbox, and
        // the binding root is the checkable chip view itself.
        Improvement.values().forEach { improvement ->
            val chip = ItemNegativeFeedbackRateChipBinding.inflate(
                layoutInflater,
                vChips,
                true
            ).root

            chip.setText(improvement.nameResId)
            // Check changes go straight to the view model, which keeps the selected set.
            chip.setOnCheckedChangeListener { _, isChecked ->
                viewModel.onImprovementChecked(improvement, isChecked)
            }
        }
    }

    companion object {

        /**
         * Opened with a null tag, so the dialog cannot later be looked up by tag.
         */
        fun show(fragmentManager: FragmentManager, launcher: NegativeFeedbackRateLauncher) {
            NegativeFeedbackRateDialog().apply {
                arguments = launcher(launcher)
            }.show(fragmentManager, null)
        }
    }
}
