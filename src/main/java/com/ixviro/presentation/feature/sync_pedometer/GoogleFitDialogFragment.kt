/*
 * Shows a dialog whose button starts a Google Fit device connection and reports to the caller
 * through one callback. After enabling, the callback gets the connection Job and then null from
 * the dismissal; dismissing without enabling yields only null.
 */
package com.ixviro.presentation.feature.sync_pedometer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixviro.data.sync.googleFit.DeviceConnection
import com.ixviro.databinding.DialogGoogleFitBinding
import com.ixviro.presentation.utils.analitycs.Analytic
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext

class GoogleFitDialogFragment : DialogFragment() {
    /**
     * Set only by show and not kept in the fragment's saved state, so a recreated dialog has no
     * callback and its invocations are skipped.
     */
    private var callback: ((job: Job?) -> Unit)? = null
    private val deviceConnection: DeviceConnection by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder =  AlertDialog.Builder(requireContext())
        val binding = DialogGoogleFitBinding.inflate(layoutInflater).apply {
            enableButton.setOnClickListener {
                onGoogleFitEnable()
                dismiss()
            }
        }
        builder.setView(binding.root)
        return builder.create()
    }

    private fun onGoogleFitEnable() {
        // Resolved through the global Koin context, so nothing is logged when Koin has not been
        // started.
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("ACTION_CONNECT_DEVICE_START")
        val job = deviceConnection.start(requireActivity())
        callback?.invoke(job)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        callback?.invoke(null)
    }

    companion object {
        fun show(fragmentManager: FragmentManager, callback: ((job: Job?) -> Unit) = {}) =
            GoogleFitDialogFragment().also {
                it.callback = callback
                it.show(fragmentManager, null)
            }
    }
}
