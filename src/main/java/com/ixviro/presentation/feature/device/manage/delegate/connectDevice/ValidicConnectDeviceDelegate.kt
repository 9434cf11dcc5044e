/*
 * Opens the Validic connection page in a custom tab, or on fallback navigates to the in-app web
 * view screen. It runs checkValidicConnection once the fragment starts again afterwards. A flag
 * set at launch is saved in instance state and restored in onViewCreated, so a pending check
 * survives recreation. onStart then consumes the flag and clears it.
 */
package com.ixviro.presentation.feature.device.manage.delegate.connectDevice

import android.net.Uri
import android.os.Bundle
import android.view.View
import com.ixviro.R
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.dialog.WebLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.web.CustomTabsLauncher

class ValidicConnectDeviceDelegate(
    fragment: BaseViewModelFragment<*>,
    private val checkValidicConnection: () -> Unit,
) : AbstractConnectDeviceDelegate(fragment) {

    private var shouldCheckValidicConnection: Boolean = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_SHOULD_CHECK_VALIDIC_CONNECTION, shouldCheckValidicConnection)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On a fresh creation there is no bundle, so the flag stays false.
        if (savedInstanceState != null) {
            shouldCheckValidicConnection = savedInstanceState.getBoolean(KEY_SHOULD_CHECK_VALIDIC_CONNECTION)
        }
    }

    override fun onStart() {
        super.onStart()
        // For example, when the user returns from the browser, onStart runs the check once.
        // Resetting the flag stops later starts from checking again.
        if (shouldCheckValidicConnection) {
            checkValidicConnection()
            shouldCheckValidicConnection = false
        }
    }

    fun openValidicConnectionWeb(url: String) {
        CustomTabsLauncher(
            url = Uri.parse(url),
            addApiV3Token = false,
            onFallbackToWebView = {
                fragment.navigate(
                    command = NavigationCommand.NavigateTo(
                        screen = Screen(
                            id = R.id.webViewFragment,
                            launcher = WebLauncher(url = url),
                        ),
                    ),
                )
            },
        ).also { it.register(fragment.requireContext(), fragment.lifecycle) }.launch()

        // Set after either path, whether a custom tab or the web-view fallback, so the next
        // onStart performs the check.
        shouldCheckValidicConnection = true
    }

    companion object {
        private const val KEY_SHOULD_CHECK_VALIDIC_CONNECTION = "KEY_SHOULD_CHECK_VALIDIC_CONNECTION"
    }
}
