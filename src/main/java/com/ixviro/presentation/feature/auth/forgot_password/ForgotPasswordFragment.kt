/*
 * Shows a password-reset request screen whose email field starts out filled with the launcher's
 * email. The send button passes the field's text to the view model. The view model reports success
 * through `onEmailSent`, which opens a non-cancellable alert. Confirming that alert makes sign-in
 * the new navigation root and hands it the same email. The base class's progress hooks switch the
 * progress bar between shown and hidden.
 */
package com.ixviro.presentation.feature.auth.forgot_password

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentForgotPasswordBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.auth.`in`.SignInLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.showKeyboard
import com.ixviro.presentation.utils.extensions.showAlert
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ForgotPasswordFragment : BaseViewModelFragment<ForgotPasswordViewModel>(R.layout.fragment_forgot_password) {

    private val binding by viewBinding(FragmentForgotPasswordBinding::bind)
    /**
     * This getter reads the launcher again on every access. It is used only once, to fill the
     * field when the view is created.
     */
    private val launcher get() = getLauncher<ForgotPasswordLauncher>()

    override val viewModel: ForgotPasswordViewModel get() = getViewModel()

    private val vEditText get() = binding.forgotPasswordEditText
    private val vProgressBar get() = binding.forgotPasswordProgressBar
    private val vSendButton get() = binding.forgotPasswordSendButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vEditText.setText(launcher.email)
        vSendButton.setOnClickListener {
            // A null text becomes an empty string, so `send` always gets a non-null value.
            viewModel.send(vEditText.text?.toString().orEmpty())
        }
        // Observing with the view lifecycle owner ties the observer to this view instance rather
        // than to the whole fragment lifetime.
        viewModel.onEmailSent.observe(viewLifecycleOwner, { email ->
            requireActivity().showAlert(
                getString(R.string.forgot_password_email_sent_message, email),
                getString(R.string.forgot_password_email_sent_title),
                positiveCallback = {
                    navigate(
                        NavigationCommand.NewRoot(
                            Screen(
                                id = R.id.fragmentSignIn,
                                launcher = SignInLauncher(email)
                            )
                        )
                    )
                },
                isCancellable = false
            )
        })
    }

    override fun hideProgress() {
        // `INVISIBLE` keeps the bar's layout space, so nearby views do not shift when progress
        // hides.
        vProgressBar.visibility = View.INVISIBLE
    }

    override fun showProgress() {
        vProgressBar.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen asks for the keyboard again.
        showKeyboard(vEditText)
    }
}
