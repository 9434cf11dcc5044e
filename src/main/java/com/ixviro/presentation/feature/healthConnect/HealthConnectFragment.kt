/*
 * Shows one switch per Health Connect record type, keeps the switches in step with the permission
 * set the view model publishes, and reports every toggle back through onPermissionChanged. The
 * view model's requestPermissions stream opens the system permission dialog, and the granted
 * strings it returns go to onGranted. isSaveEnabled drives the save button. The toolbar back
 * button and the system back gesture both go through back(), which asks for confirmation before
 * leaving when hasChanges() is true.
 */
package com.ixviro.presentation.feature.healthConnect

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ixviro.R
import com.ixviro.databinding.FragmentHealthConnectBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class HealthConnectFragment : BaseViewModelFragment<HealthConnectViewModel>(R.layout.fragment_health_connect) {

    /**
     * Resolved through Koin on each access instead of being kept in a field.
     */
    override val viewModel: HealthConnectViewModel get() = getViewModel()

    private val binding by viewBinding(FragmentHealthConnectBinding::bind)

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is started; the contract takes and returns sets of permission strings.
     */
    private val requestPermissions =
        registerForActivityResult(PermissionController.createRequestPermissionResultContract()) { granted ->
            viewModel.onGranted(granted)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before observing, so when setPermissions changes a switch's
        // state, that change is also passed to onPermissionChanged.
        setListeners()
        viewModel.permissions.observe(viewLifecycleOwner, Observer(::setPermissions))
        // Each emitted set of permission strings is passed straight to the launcher, which opens
        // the system request dialog.
        viewModel.requestPermissions.observe(viewLifecycleOwner, Observer(requestPermissions::launch))
        viewModel.isSaveEnabled.observe(viewLifecycleOwner) { vSaveButton.isEnabled = it }
    }

    /**
     * Progress display from the base class does nothing on this screen.
     */
    override fun showProgress() = Unit

    override fun hideProgress() = Unit

    /**
     * A switch is checked only if its enum entry is in the set; an empty set unchecks all five.
     */
    private fun setPermissions(permissions: Set<HealthConnectPermission>) {
        vExercise.isChecked = permissions.contains(HealthConnectPermission.EXERCISE)
        vHeartRate.isChecked = permissions.contains(HealthConnectPermission.HEART_RATE)
        vSleep.isChecked = permissions.contains(HealthConnectPermission.SLEEP)
        vSteps.isChecked = permissions.contains(HealthConnectPermission.STEPS)
        vWeight.isChecked = permissions.contains(HealthConnectPermission.WEIGHT)
    }

    private fun setListeners() {
        vBackButton.setOnClickListener { back() }
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed; while
        // it is active, it intercepts every system back press.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { back() }
        vSaveButton.setOnClickListener { viewModel.save() }
        vOpenButton.setOnClickListener { openHealthConnect() }
        vExercise.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPermissionChanged(HealthConnectPermission.EXERCISE, isChecked)
        }
        vHeartRate.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPermissionChanged(HealthConnectPermission.HEART_RATE, isChecked)
        }
        vSleep.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPermissionChanged(HealthConnectPermission.SLEEP, isChecked)
        }
        vSteps.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPermissionChanged(HealthConnectPermission.STEPS, isChecked)
        }
        vWeight.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onPermissionChanged(HealthConnectPermission.WEIGHT, isChecked)
        }
    }

    private fun back() {
        if (viewModel.hasChanges()) {
            showHasChangesDialog()
        } else {
            navigateBack()
        }
    }

    /**
     * Discard leaves without saving; Cancel only closes the dialog and keeps the pending edits.
     */
    private fun showHasChangesDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(R.string.health_connect_has_changes_dialog_message)
            .setPositiveButton(
                R.string.health_connect_has_changes_dialog_discard_button,
            ) { _, _ ->
                navigateBack()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Starting the settings action throws ActivityNotFoundException when no installed app handles
     * it; the error is shown to the user, logged and reported instead of crashing the screen.
     */
    private fun openHealthConnect() {
        try {
            val intent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Cannot open Health Connnect", Toast.LENGTH_LONG).show()
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * These binding accessors are valid only while the fragment's view exists.
     */
    private val vBackButton get() = binding.healthConnectBackButton

    private val vExercise get() = binding.healthConnectExercise

    private val vHeartRate get() = binding.healthConnectHeartRate

    private val vSleep get() = binding.healthConnectSleep

    private val vSteps get() = binding.healthConnectSteps

    private val vWeight get() = binding.healthConnectWeight

    private val vSaveButton get() = binding.healthConnectSaveButton

    private val vOpenButton get() = binding.healthConnectOpenButton
}
