/*
 * Shows a centered dialog asking the user to confirm a workshop booking. The confirm button runs
 * the host-supplied onConfirm callback and then dismisses.
 */
package com.ixviro.presentation.feature.companion.workshop.detail.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.DialogConfirmBookingBinding

class ConfirmBookingDialogFragment : DialogFragment(R.layout.dialog_confirm_booking) {

    private val binding: DialogConfirmBookingBinding by viewBinding(DialogConfirmBookingBinding::bind)

    var onConfirm: (() -> Unit)? = null

    /**
     * Window settings go here because the dialog's window exists by onStart. The width is 90% of
     * the screen, so 1080 px gives 972 px.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.ic_dialog_bg)
            setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT,
            )
            setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmRegisterWorkshop.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }
    }
}
