/*
 * Runs the sign-in screen. It fills the login field from the launcher's email, sends the typed
 * credentials to SignInViewModel, and turns the view model's success, login-error and
 * validation-error LiveData into navigation to the main destination or an error message. Taps on
 * create-account and forgot-password are debounced flows that log an analytics event and check
 * connectivity before navigating. A keyboard listener is registered on the host MainActivity when
 * the view is created and removed in onDestroyView. showProgress and hideProgress lock and unlock
 * all action buttons together.
 */
package com.ixviro.presentation.feature.auth.`in`

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.TypefaceSpan
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.addCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.textfield.TextInputEditText
import com.ixviro.R
import com.ixviro.databinding.FragmentSignInBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.KeyboardShowListener
import com.ixviro.presentation.feature.auth.SignInUxError
import com.ixviro.presentation.feature.auth.email.SignInEmailLauncher
import com.ixviro.presentation.feature.auth.forgot_password.ForgotPasswordLauncher
import com.ixviro.presentation.feature.main.MainActivity
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.deeplink.DeepLinkKeeper
import com.ixviro.presentation.utils.extensions.getFontCompat
import com.ixviro.presentation.utils.extensions.launchWhenStarted
import com.ixviro.presentation.utils.extensions.scrollToBottom
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import ru.ldralighieri.corbind.view.clicks

class SignInFragment :
    BaseViewModelFragment<SignInViewModel>(R.layout.fragment_sign_in) {

    override val viewModel by viewModel<SignInViewModel>()
    private val deepLinkKeeper: DeepLinkKeeper by inject()
    /**
     * Re-resolved through getLauncher() on every access; here it is read once, to prefill the
     * email.
     */
    private val launcher: SignInLauncher get() = getLauncher()

    private val binding by viewBinding(FragmentSignInBinding::bind)

    /**
     * These getters go through the binding each time, so they are only usable between
     * onViewCreated and onDestroyView.
     */
    private val vLoginField: TextInputEditText get() = binding.signInLoginField
    private val vPasswordField: TextInputEditText get() = binding.signInPasswordField
    private val vForgotButton: TextView get() = binding.signInForgotButton
    private val vLoginToAccountButton: Button get() = binding.signInLoginToAccountButton
    private val vLoginWithEmailButton: Button get() = binding.signInLoginWithEmailButton
    private val vLoginToAccountProgress: ProgressBar get() = binding.signInLoginToAccountProgress
    private val vCreateAccountButton: TextView get() = binding.signInCreateAccountButton
    private val vScrollView: ScrollView get() = binding.signInScrollView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vLoginField.setText(launcher.email)
        deepLinkKeeper.setColdAppStartPassed()

        vLoginToAccountButton.setOnClickListener {
            // Null field text is sent as an empty string, never as null.
            viewModel.onLoginClicked(
                email = vLoginField.text?.toString().orEmpty(),
                password = vPasswordField.text?.toString().orEmpty()
            )
        }

        vLoginWithEmailButton.setOnClickListener { navigateToSignInEmail() }

        viewModel.logInSuccessful.observe(viewLifecycleOwner) {
            logInSuccessful()
        }
        viewModel.logInError.observe(viewLifecycleOwner) {
            showErrorMessage(
                title = getString(R.string.login_failed),
                message = it.orEmpty()
            )
        }
        // A null error is ignored. The when is used as a value, so it has to cover every
        // SignInUxError case, and a new case needs a branch here.
        viewModel.error.observe(viewLifecycleOwner) { uxError ->
            uxError ?: return@observe
            val errorMessage = when (uxError) {
                SignInUxError.EmptyUserNameField -> {
                    requireContext().getString(R.string.username_is_invalid)
                }
                SignInUxError.EmptyPasswordField -> {
                    requireContext().getString(R.string.password_is_invalid)
                }
            }

            showErrorMessage(
                title = getString(R.string.login_failed),
                message = errorMessage
            )
        }



        // debounce(500) emits only after 500 ms pass with no further click, so a burst of taps
        // leads to one navigation, half a second after the last tap. Collection is tied to
        // viewLifecycleOwner through launchWhenStarted.
        vCreateAccountButton.clicks()
            .debounce(500)
        .onEach {
            // If Koin has not been started, getOrNull() returns null and the event is skipped. The
            // event is logged before the connectivity check, so it is recorded even when offline.
            GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_CREATE_ACCOUNT")
            if (!viewModel.internetConnectionManager.internetAvailable) {
                showErrorMessage(
                    title = getString(R.string.no_internet_connection),
                    message = null
                )
                return@onEach
            } else {
                onCreateAccountClicked()
            }
        }
            .launchWhenStarted(viewLifecycleOwner)

        // Same pattern as create-account: debounce, analytics event, then an offline message or
        // navigation.
        vForgotButton.clicks()
            .debounce(500)
            .onEach {
                GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_FORGOT_PASSWORD")
                if (!viewModel.internetConnectionManager.internetAvailable) {
                    showErrorMessage(
                        title = getString(R.string.no_internet_connection),
                        message = null
                    )
                    return@onEach
                } else {
                    onForgotPasswordClicked()
                }
            }
            .launchWhenStarted(viewLifecycleOwner)


        setKeyboardShowListener()

        val builder = SpannableStringBuilder().apply {
            append(getString(R.string.sign_in_create_account_button))
        }

        val boldString = getString(R.string.sign_in_create_account_button_bold_part)
        // Bolds the bold-part string wherever it appears inside the full label. For example, in
        // "No account? Create" the part "Create" starts at index 12, so the span covers 12 to 18.
        // If the part is not found, the index is -1 and the label stays plain.
        val textPosition = builder.indexOf(boldString)
        if (textPosition > -1) {
            val payoutSpan = TypefaceSpan(
                requireContext().getFontCompat(
                    id = R.font.manrope_bold,
                )!!
            )
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start would be bolded and
            // text inserted at its end would not.
            builder.setSpan(
                payoutSpan,
                textPosition,
                textPosition + boldString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // SpannedString copies the builder's text and spans into an immutable value.
        vCreateAccountButton.text = SpannedString(builder)

        // Back closes the whole activity instead of popping this fragment. The callback is bound
        // to the view lifecycle, so it goes away with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            requireActivity().finish()
        }
    }

    private fun navigateToSignInEmail() {
        val screen = Screen(
            id = R.id.signInEmailFragment,
            launcher = SignInEmailLauncher(
                email = vLoginField.text?.toString().orEmpty()
            )
        )
        navigate(NavigationCommand.NavigateTo(screen))
    }

    private fun logInSuccessful() {
        hideKeyboard()
        val screen = Screen(
            id = R.id.action_global_to_mainFragment,
        )
        navigate(
            NavigationCommand.NavigateTo(
                screen = screen, globalController = true
            )
        )
    }

    private fun onForgotPasswordClicked() {
        val screen = Screen(
            id = R.id.fragmentForgotPassword,
            launcher = ForgotPasswordLauncher(email = vLoginField.text?.toString().orEmpty())
        )
        navigate(NavigationCommand.NavigateTo(screen))
    }

    private fun onCreateAccountClicked() {
        val screen = Screen(
            id = R.id.fragmentProgramUrl
        )
        navigate(NavigationCommand.NavigateTo(screen))
    }

    /**
     * Assigned in setKeyboardShowListener. onDestroyView reads it, so that setup must run in
     * onViewCreated.
     */
    private lateinit var keyboardShowListener: KeyboardShowListener

    private fun setKeyboardShowListener() {
        keyboardShowListener = object : KeyboardShowListener {
            override fun onShow(status: Boolean) {
                // Only the keyboard opening is handled. post defers the scroll until after the
                // pending layout, so the bottom reflects the resized viewport.
                if (status.not()) return
                vScrollView.post {
                    vScrollView.scrollToBottom()
                }
            }
        }
        (activity as MainActivity).setOnKeyboardOpenListener(keyboardShowListener)
    }


    /**
     * Unregisters the same listener instance, so the activity keeps no reference to this destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).removeOnKeyboardOpenListener(keyboardShowListener)
    }

    override fun showProgress() {
        vLoginToAccountProgress.visibility = View.VISIBLE
        // The label is blanked so the spinner shows in its place. hideProgress restores the fixed
        // string resource.
        vLoginToAccountButton.text = ""
        // All four actions are disabled, so no second request or navigation can start while
        // loading.
        vForgotButton.isEnabled = false
        vCreateAccountButton.isEnabled = false
        vLoginToAccountButton.isEnabled = false
        vLoginWithEmailButton.isEnabled = false
    }

    override fun hideProgress() {
        vLoginToAccountProgress.visibility = View.GONE
        // Re-enables every button that showProgress disabled, whatever state each one had before.
        vLoginToAccountButton.text = getString(R.string.sign_in_login_to_account_button)
        vForgotButton.isEnabled = true
        vCreateAccountButton.isEnabled = true
        vLoginToAccountButton.isEnabled = true
        vLoginWithEmailButton.isEnabled = true
    }
}
