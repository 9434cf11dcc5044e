/*
 * Shows the result of a sign-in by key and lets the user leave once it finishes. The launcher from
 * getLauncher is handed to the view model, which does the sign-in. The view model sends back a
 * status text and whether the OK button shows. The OK button and the system back button both call
 * into the view model, which decides where to navigate. The progress bar is switched by the base
 * class showProgress and hideProgress hooks.
 */
package com.ixviro.presentation.feature.auth.link

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.view.isInvisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentAuthLinkBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.getLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AuthLinkFragment : BaseViewModelFragment<AuthLinkViewModel>(R.layout.fragment_auth_link) {

    /**
     * The launcher goes in as a Koin parameter, so the view model gets the key it signs in with.
     */
    override val viewModel: AuthLinkViewModel by viewModel {
        parametersOf(getLauncher())
    }

    private val binding: FragmentAuthLinkBinding by viewBinding(FragmentAuthLinkBinding::bind)

    private val vProgressBar: ProgressBar get() = binding.authLinkProgressBar
    private val vStatus: TextView get() = binding.authLinkStatus
    private val vOkButton: Button get() = binding.authLinkOkButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses are handled only while the view exists and are passed on to back(). That
        // method ignores them while work is running, so the user cannot leave during sign-in.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = {
                viewModel.back()
            }
        )

        // The view model posts a string resource rather than text, so the text is resolved here
        // with the current context.
        viewModel.status.observe(viewLifecycleOwner) { res ->
            vStatus.text = res.get(requireContext())
        }

        viewModel.isOkButtonShowing.observe(viewLifecycleOwner) {
            // Invisible instead of gone keeps the button's space, so the layout does not move when
            // it appears.
            vOkButton.isInvisible = !it
        }

        vOkButton.setOnClickListener {
            viewModel.onOkButtonClick()
        }
    }

    override fun showProgress() {
        vProgressBar.isInvisible = false
    }

    /**
     * The bar keeps its space when hidden, for the same reason as the OK button.
     */
    override fun hideProgress() {
        vProgressBar.isInvisible = true
    }
}
