/*
 * Android screen for linking and managing a health-data source: it renders a connected or
 * disconnected state from the view model's LiveData and sends button presses either to the view
 * model or to an injected ManageDeviceDelegate. The delegate is initialised in onCreate with two
 * view-model callbacks, then receives the saved-state bundle, the created view and onStart, so it
 * follows the fragment's lifecycle. The view model emits URLs that the delegate opens, and the
 * progress methods toggle every child of both layouts while work runs.
 */
package com.ixviro.presentation.feature.device.manage

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentManageDeviceBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.device.manage.ManageDeviceUiState.Connected
import com.ixviro.presentation.feature.device.manage.ManageDeviceUiState.Disconnected
import com.ixviro.presentation.feature.device.manage.delegate.ManageDeviceDelegate
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.utils.extensions.recursive
import com.ixviro.presentation.utils.extensions.showDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ManageDeviceFragment : BaseViewModelFragment<ManageDeviceViewModel>(R.layout.fragment_manage_device) {
    private val binding by viewBinding(FragmentManageDeviceBinding::bind)
    /**
     * Koin's getViewModel resolves through the fragment's ViewModelStore, so each access returns
     * the same instance rather than a new one.
     */
    override val viewModel: ManageDeviceViewModel get() = getViewModel()

    private val manageDeviceDelegate by inject<ManageDeviceDelegate>()

    /**
     * Each accessor reads binding on every call, so they are only usable while the fragment's view
     * exists.
     */
    private val vBackButton get() = binding.manageDeviceBackButton
    private val vConnectFitbitButton get() = binding.manageDeviceConnectFitbitButton
    private val vConnectGoogleFitButton get() = binding.manageDeviceConnectGoogleFitButton
    private val vConnectHealthConnectButton get() = binding.manageDeviceConnectHealthConnectButton
    private val vConnectOtherButton get() = binding.manageDeviceConnectOtherButton
    private val vDisconnectButton get() = binding.manageDeviceDisconnectButton
    private val vConnectedLayout get() = binding.manageDeviceConnectedLayout
    private val vDisconnectedLayout get() = binding.manageDeviceDisconnectedLayout
    private val vConnectedDevice get() = binding.manageDeviceConnectedDevice
    private val vLastSync get() = binding.manageDeviceLastSync
    private val vLoadingProgress get() = binding.manageDeviceLoadingProgress
    private val vSyncButton get() = binding.manageDeviceSyncButton
    private val vConfigureHealthConnectButton get() = binding.manageDeviceConfigureHealthConnectButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init runs before onViewCreated and onStart forward to the delegate, and hands it
        // view-model method references so the delegate can report results back without holding the
        // view model.
        manageDeviceDelegate.init(
            this,
            viewModel::checkValidicConnection,
            viewModel::finishFitbitOAuth,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Called after super so the delegate writes its own entries into the same bundle it later
        // reads in onViewCreated.
        manageDeviceDelegate.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner so they detach when the view is destroyed; listeners
        // are attached before the delegate sees the view.
        observeUiState()
        setListeners()

        manageDeviceDelegate.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        manageDeviceDelegate.onStart()
    }

    private fun setListeners() {
        vBackButton.setOnClickListener {
            viewModel.navigateBack()
        }
        vConnectFitbitButton.setOnClickListener {
            // Fitbit goes straight to the delegate, while Google Fit and Health Connect go through
            // the view model, which is given the delegate to use.
            manageDeviceDelegate.connectFitbit()
        }
        vConnectGoogleFitButton.setOnClickListener {
            viewModel.connectGoogleFit(manageDeviceDelegate)
        }
        vConnectHealthConnectButton.setOnClickListener {
            viewModel.connectHealthConnect(manageDeviceDelegate)
        }
        vConnectOtherButton.setOnClickListener {
            viewModel.connectViaValidic()
        }
        vDisconnectButton.setOnClickListener {
            // Disconnecting needs confirmation: only the positive button calls disconnectDevice,
            // and cancel passes no action.
            requireContext().showDialog(
                message = getString(R.string.screen_manage_device_sure_disconnect),
                positiveButton = getString(R.string.disconnect) to { viewModel.disconnectDevice() },
                negativeButton = getString(R.string.cancel) to null
            )
        }
        vSyncButton.setOnClickListener {
            viewModel.syncDevice()
        }
        vConfigureHealthConnectButton.setOnClickListener {
            navigate(NavigationCommand.NavigateTo(
                Screen(R.id.fragmentHealthConnect),
                true
            ))
        }
    }

    private fun observeUiState() = with(viewModel) {
        uiState.observe(viewLifecycleOwner) { uiState -> setUiState(uiState) }
        // Each emitted URL is handed to the delegate to open.
        openValidicConnectionUrlEvent.observe(viewLifecycleOwner) { url ->
            manageDeviceDelegate.openValidicConnectionWeb(url)
        }
    }

    private fun setUiState(uiState: ManageDeviceUiState) {
        // Example: Connected shows the connected layout and hides the disconnected one; a state
        // that is neither hides both.
        vConnectedLayout.isVisible = uiState is Connected
        vDisconnectedLayout.isVisible = uiState is Disconnected
        // Connected text is only refreshed for Connected; otherwise the old text remains but its
        // layout is hidden.
        if (uiState is Connected) setConnectedUiState(uiState)
    }

    private fun setConnectedUiState(uiState: Connected) {
        vConnectedDevice.text = getString(R.string.screen_manage_device_device_connected_label, uiState.connectedDevice)
        vLastSync.text = getString(R.string.screen_manage_device_last_synced_label, uiState.lastSynced)
        vConfigureHealthConnectButton.isVisible = uiState.isHealthConnect
    }

    override fun showProgress() {
        vLoadingProgress.isVisible = true
        // recursive applies the change to every descendant, so no control can be pressed during
        // loading.
        vConnectedLayout.recursive { it.isEnabled = false }
        vDisconnectedLayout.recursive { it.isEnabled = false }
    }

    override fun hideProgress() {
        // Uses INVISIBLE instead of GONE, so the progress view keeps its space and the layout does
        // not shift.
        vLoadingProgress.isInvisible = true
        vConnectedLayout.recursive { it.isEnabled = true }
        vDisconnectedLayout.recursive { it.isEnabled = true }
    }

    companion object {
        /**
         * Forwards to the delegate so callers can build the Fitbit result arguments without
         * referencing the delegate.
         */
        fun getFinishFitbitOAuthArgs(authCode: String): Bundle = ManageDeviceDelegate.getFinishFitbitOAuthArgs(
            authCode = authCode
        )
    }
}
