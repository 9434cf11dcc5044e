/*
 * Starts the Fitbit connection with a confirmation dialog whose OK button launches a custom tab.
 * The lambda given to that launcher navigates to an in-app connect screen instead. On view
 * creation, an auth code found in the fragment arguments is passed to finishFitbitOAuth at most
 * once. A flag saved in the instance state keeps a recreated fragment from passing the same code
 * again.
 */
package com.ixviro.presentation.feature.device.manage.delegate.connectDevice

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.ixviro.R
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.extensions.showDialog
import com.ixviro.presentation.web.CustomTabsLauncher

class FitbitConnectDeviceDelegate(
    fragment: BaseViewModelFragment<*>,
    private val finishFitbitOAuth: (String) -> Unit
) : AbstractConnectDeviceDelegate(
    fragment = fragment
) {

    /**
     * This becomes true after the first onViewCreated even when the arguments held no code, so a
     * code added later is never read.
     */
    private var isFitbitOAuthCodeUsed: Boolean = false

    private val fitbitCustomTabsLauncher = CustomTabsLauncher(
        url = CONNECT_FITBIT_URI,
        addApiV3Token = true
    ) {
        connectFitbitWithWebView()
    }

    fun connectFitbit() {
        val context = fragment.requireContext()
        context.showDialog(
            positiveButton = fragment.getString(R.string.ok) to {
                fitbitCustomTabsLauncher.launch()
            },
            message = fragment.getString(R.string.screen_manage_device_fitbit_required_data)
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_AUTH_CODE_USED, isFitbitOAuthCodeUsed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view = view, savedInstanceState = savedInstanceState)
        finishFitbitOAuth(savedInstanceState)
        val context = fragment.requireContext()
        // The launcher is tied to the view's lifecycle owner, not the fragment's, so each
        // recreated view registers it again.
        fitbitCustomTabsLauncher.register(
            context = context,
            lifecycle = fragment.viewLifecycleOwner.lifecycle
        )
    }

    internal fun connectFitbitWithWebView() {
        fragment.navigate(
            command = NavigationCommand.NavigateTo(
                screen = Screen(R.id.fragmentConnectFitbit),
                globalController = true
            )
        )
    }

    /**
     * Example: on first creation the saved state is null and the flag is false, so a code "x" in
     * the arguments goes to the callback and the flag is set. After a rotation, the saved true is
     * restored and the callback is skipped. If the same instance recreates its view with no saved
     * state, the in-memory flag still blocks the code.
     */
    private fun finishFitbitOAuth(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            isFitbitOAuthCodeUsed = savedInstanceState.getBoolean(KEY_AUTH_CODE_USED)
        }
        if (!isFitbitOAuthCodeUsed) {
            fragment.arguments?.getString(KEY_AUTH_CODE)?.let(finishFitbitOAuth)
            isFitbitOAuthCodeUsed = true
        }
    }

    companion object {
        private val CONNECT_FITBIT_URI = Uri
            .parse("https://api.stepcompany.example/devices/fitbit/connect-request")
        private const val KEY_AUTH_CODE = "KEY_AUTH_CODE"
        private const val KEY_AUTH_CODE_USED = "KEY_AUTH_CODE_USED"

        /**
         * Uses the same key that finishFitbitOAuth reads from the fragment arguments.
         */
        fun getFinishFitbitOAuthArgs(authCode: String) = bundleOf(
            KEY_AUTH_CODE to authCode
        )
    }
}
