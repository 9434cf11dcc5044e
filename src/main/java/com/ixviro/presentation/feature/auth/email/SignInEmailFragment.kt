/*
 * Provides the email entry step of sign-in, with its view model obtained from Koin and given this
 * screen's launcher as a parameter. The field is prefilled from the launcher's email, and button
 * taps pass the current text to the view model. The status text, button label, hint and input type
 * all come from LiveData that the view model drives; each text value is resolved with the current
 * context. Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
 * Progress visibility is switched through the base class hooks.
 */
package com.ixviro.presentation.feature.auth.email

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textfield.TextInputEditText
import com.ixviro.R
import com.ixviro.databinding.FragmentSignInEmailBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.bewell.textfield.BeWellTextInputLayout
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.showKeyboard
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class SignInEmailFragment : BaseViewModelFragment<SignInEmailViewModel>(
    layoutId = R.layout.fragment_sign_in_email
) {

    // region == FIELDS ==========

    override val viewModel: SignInEmailViewModel
        get() = getViewModel { parametersOf(getLauncher<SignInEmailLauncher>()) }

    private val binding by viewBinding(FragmentSignInEmailBinding::bind)

    private val vCloseButton: ImageView get() = binding.signInEmailCloseButton
    private val vStatus: TextView get() = binding.signInEmailStatus
    private val vEditText: TextInputEditText get() = binding.signInEmailEditText
    private val vInputLayout: BeWellTextInputLayout get() = binding.signInEmailInputLayout
    private val vActionButton: Button get() = binding.signInEmailActionButton
    private val vProgress: ProgressBar get() = binding.signInEmailProgress

    // endregion


    // region == LIFECYCLE =======

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prefills the field with the launcher's email each time the view is created.
        vEditText.setText(getLauncher<SignInEmailLauncher>().email)

        vCloseButton.setOnClickListener {
            navigateBack()
        }

        vActionButton.setOnClickListener {
            // Null editable text becomes an empty string, so the view model always receives a
            // non-null value.
            viewModel.onActionButtonClick(vEditText.text?.toString().orEmpty())
        }

        // Each emitted value is turned into display text with get, using the current context.
        viewModel.status.observe(viewLifecycleOwner) { status ->
            vStatus.text = status.get(requireContext())
        }

        viewModel.actionButtonText.observe(viewLifecycleOwner) { text ->
            vActionButton.text = text.get(requireContext())
        }

        viewModel.hint.observe(viewLifecycleOwner) { hint ->
            vInputLayout.hint = hint.get(requireContext())
        }

        // Replaces the field's input type whenever the view model emits a new one.
        viewModel.inputType.observe(viewLifecycleOwner) { inputType ->
            vEditText.inputType = inputType
        }

        // The emitted value is ignored; any emission only clears the field.
        viewModel.clearValueEvent.observe(viewLifecycleOwner) {
            vEditText.setText("")
        }
    }

    /**
     * Shows only the progress bar; the other views keep their state.
     */
    override fun showProgress() {
        vProgress.isVisible = true
    }

    override fun hideProgress() {
        vProgress.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard reappears when the user returns to this screen.
        showKeyboard(vEditText)
    }

    // endregion
}
