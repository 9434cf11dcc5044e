/*
 * Shows the splash screen and sends the user to the main screen or to sign-in, depending on the
 * authorization state from the view model. A cold start is recorded in the deep link keeper when
 * the fragment attaches. Each authorization result replaces the root of the global navigation
 * controller, then swaps the window background.
 */
package com.ixviro.presentation.feature.splash

import android.content.Context
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentSplashBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.auth.`in`.SignInLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.deeplink.DeepLinkKeeper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseViewModelFragment<SplashViewModel>(R.layout.fragment_splash) {

    override val viewModel: SplashViewModel by viewModel()

    private val binding: FragmentSplashBinding by viewBinding(FragmentSplashBinding::bind)

    private val deepLinkKeeper: DeepLinkKeeper by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs in onAttach, before the view and the authorization observer exist.
        deepLinkKeeper.setColdAppStarted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.isAuthorized.observe(viewLifecycleOwner) { isAuthorized ->
            if (isAuthorized) {
                onAuthorized()
            } else {
                onNotAuthorized()
            }
            // The background changes after the navigation command on both branches.
            setDefaultBackground()
        }
    }

    private fun onAuthorized() {
        // A new root clears the back stack, which keeps Back from returning to the splash screen.
        navigate(
            NavigationCommand.NewRoot(
                Screen(R.id.action_global_to_mainFragment),
                globalController = true
            )
        )
    }

    private fun onNotAuthorized() {
        // This targets the sign-in destination id directly and passes a SignInLauncher with it,
        // while the authorized branch uses a global action.
        navigate(
            NavigationCommand.NewRoot(
                Screen(R.id.fragmentSignIn, SignInLauncher()),
                globalController = true
            )
        )
    }

    private fun setDefaultBackground() {
        requireActivity().window.setBackgroundDrawableResource(R.drawable.bg_app_default)
    }

    /**
     * Both progress hooks do nothing, so progress requests that reach this fragment have no
     * visible effect.
     */
    override fun showProgress() = Unit

    override fun hideProgress() = Unit
}
