/*
 * Shows a sign-in update prompt as a non-cancelable dialog, 90% of the screen wide, with an update
 * button and an optional skip button. The skip flag goes into the fragment arguments in
 * newInstance, is read back in onCreate and is applied in onViewCreated. Callers assign the click
 * callbacks after creating the instance. Skip runs its callback and then dismisses the dialog,
 * while update only runs its callback and leaves the dialog open.
 */
package com.ixviro.presentation.feature.appUpdate

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.DialogAppUpdateBinding

class AppUpdateFragment : DialogFragment(R.layout.dialog_app_update) {

    // region == DIALOG CREATION ====

    companion object {
        private const val ARG_IS_SKIP_VISIBLE = "isSkipVisible"

        /**
         * The flag is stored in the arguments bundle, which Android restores when it recreates the
         * fragment.
         */
        fun newInstance(isSkipVisible: Boolean): AppUpdateFragment {
            val bundle = Bundle().apply {
                putBoolean(ARG_IS_SKIP_VISIBLE, isSkipVisible)
            }
            return AppUpdateFragment().apply { arguments = bundle }
        }
    }

    // endregion

    // region == FIELDS ==========

    var onUpdateClicked: (() -> Unit)? = null
    /**
     * Both callbacks are optional; a null one makes its button do nothing, except that skip still
     * dismisses.
     */
    var onSkipClicked: (() -> Unit)? = null

    private val binding by viewBinding(DialogAppUpdateBinding::bind)

    private val vUpdateButton: Button get() = binding.appUpdateUpdateButton
    private val vSkipButton: Button get() = binding.appUpdateSkipButton

    private var isSkipVisible = false

    // endregion


    // region == LIFECYCLE =======

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            isSkipVisible = it.getBoolean(ARG_IS_SKIP_VISIBLE)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Back presses and outside taps do not close the dialog.
            setCancelable(false)
            window?.run {
                setBackgroundDrawableResource(R.drawable.ic_dialog_bg)
                // The window size is set here because the dialog window exists by onStart; on a
                // 1080 px wide screen the width becomes 972 px and the height wraps the content.
                setLayout(
                    (resources.displayMetrics.widthPixels * .90).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setGravity(Gravity.CENTER)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vSkipButton.isVisible = isSkipVisible
        vUpdateButton.setOnClickListener { onUpdateClicked?.invoke() }
        vSkipButton.setOnClickListener {
            onSkipClicked?.invoke()
            dismiss()
        }
    }

    // endregion
}
