/*
 * Collects a program address from the user, passes it to ProgramUrlViewModel for checking, and
 * opens a registration page when the view model emits a RegistrationEvent. The event's
 * isNewPlatform flag picks one of two paths. The new-platform path tries a custom tab first and
 * navigates to the in-app web view screen only as a fallback. The other path always goes to the
 * web view. Progress visibility is set through the showProgress and hideProgress overrides of the
 * base class.
 */
package com.ixviro.presentation.feature.auth.program_url

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.net.toUri

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.textfield.TextInputEditText
import com.ixviro.R
import com.ixviro.databinding.FragmentProgramUrlBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.dialog.WebLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.showKeyboard
import com.ixviro.presentation.web.CustomTabsLauncher

import org.koin.androidx.viewmodel.ext.android.getViewModel

class ProgramUrlFragment :
    BaseViewModelFragment<ProgramUrlViewModel>(R.layout.fragment_program_url) {

    /**
     * The view getters below all read through this binding, so they are only valid while the
     * fragment's view exists.
     */
    private val binding: FragmentProgramUrlBinding by viewBinding(FragmentProgramUrlBinding::bind)

    override val viewModel: ProgramUrlViewModel get() = getViewModel()

    private val vProgressBar: ProgressBar get() = binding.programUrlProgressBar
    private val vEditText: TextInputEditText get() = binding.programUrlEditText
    private val vNextButton: Button get() = binding.programUrlNextButton
    private val vCloseButton: ImageView get() = binding.createAccountCloseButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vNextButton.setOnClickListener {
            // A null field text is sent as an empty string, so the view model always receives a
            // non-null value.
            viewModel.onNextClicked(vEditText.text?.toString() ?: "")
        }
        // Observing with viewLifecycleOwner ties the observer to the view, so events stop reaching
        // it once the view is destroyed.
        viewModel.openRegistrationEvent.observe(viewLifecycleOwner) { event ->
            openRegistration(event)
        }
        vCloseButton.setOnClickListener {
            viewModel.navigateBack()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the web view, so the keyboard
        // reappears each time.
        vEditText.showKeyboard()
    }

    private fun openRegistration(registrationEvent: ProgramUrlViewModel.RegistrationEvent) {
        if (registrationEvent.isNewPlatform) {
            openStrideRegistration(registrationEvent)
        } else {
            openLegacyRegistration(registrationEvent)
        }
    }

    private fun openStrideRegistration(registrationEvent: ProgramUrlViewModel.RegistrationEvent) {
        val link = "https://${registrationEvent.programUrl}/mobile/registration"
        // Falls back to the in-app web view when custom tabs can't be launched
        CustomTabsLauncher(link.toUri(), false) {
            val webLauncher = WebLauncher(link)
            navigate(
                NavigationCommand.NavigateTo(
                    Screen(
                        R.id.webViewFragment,
                        webLauncher
                    )
                )
            )
        }.apply {
            // Registration with the fragment lifecycle happens before launch is called.
            register(requireContext(), lifecycle)
            launch()
        }
    }

    private fun openLegacyRegistration(registrationEvent: ProgramUrlViewModel.RegistrationEvent) {
        // Unlike the new-platform path, the programUrl goes into the program_code query value
        // rather than the host.
        val link = "https://api.registration-host.example/mobile/registration2.php?program_code=${registrationEvent.programUrl}"
        val webLauncher = WebLauncher(link)
        navigate(
            NavigationCommand.NavigateTo(
                Screen(
                    R.id.webViewFragment,
                    webLauncher
                )
            )
        )
    }

    override fun showProgress() {
        vProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        // INVISIBLE keeps the bar's layout space, so the other views do not shift when progress
        // toggles.
        vProgressBar.visibility = View.INVISIBLE
    }
}
