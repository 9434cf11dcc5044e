/*
 * Shows a centered dialog for cancelling a workshop booking. The host sets onConfirm before
 * showing it, and tapping the cancel button runs that callback and then closes the dialog.
 */
package com.ixviro.presentation.feature.companion.workshop.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.DialogCancelBookingBinding

class CancelBookingDialogFragment : DialogFragment(R.layout.dialog_cancel_booking) {

    private val binding: DialogCancelBookingBinding by viewBinding(DialogCancelBookingBinding::bind)

    /**
     * Set by the caller. It is a plain field, so if the system recreates the dialog it is null
     * again and the button only dismisses.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.ic_dialog_bg)
            // Width is 90% of the screen, so a 1080 px screen gives 972 px. The height wraps the
            // content.
            setLayout((resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cancelRegisteredWorkshop.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }
}
