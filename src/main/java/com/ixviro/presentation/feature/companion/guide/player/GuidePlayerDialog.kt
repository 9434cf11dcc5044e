/*
 * Shows GuidePlayerFragment inside a bottom sheet that opens fully expanded. The sheet's own
 * container is made transparent with no padding. The hosted view sets its height from the real
 * display height and the top system-bar inset, and rounds only its top corners through an outline.
 * The child fragment is added in onViewCreated, into a container whose id is generated in
 * onCreateView.
 */
package com.ixviro.presentation.feature.companion.guide.player

import android.app.Dialog
import android.graphics.Outline
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixviro.R
import com.ixviro.presentation.utils.extensions.getDp
import kotlin.math.roundToInt

class GuidePlayerDialog : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Runs once the sheet is shown. Clearing the container's background, inset listener
            // and padding leaves the hosted view's own outline and height as what the user sees.
            setOnShowListener {
                val bottomSheet =
                    findViewById<ViewGroup>(R.id.design_bottom_sheet)
                bottomSheet?.apply {
                    setBackgroundResource(android.R.color.transparent)
                    ViewCompat.setOnApplyWindowInsetsListener(this, null)
                    setPadding(0, 0, 0, 0)
                }
            }
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed set, a dismiss drag hides the sheet directly instead of
                // stopping at the collapsed height.
                skipCollapsed = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentContainerView(requireContext()).apply {
        // The child transaction adds by container id, so the view needs a unique id before
        // onViewCreated.
        id = View.generateViewId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            val statusbarHeight =
                windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            // Example: a real height of 2400 px, a top inset of 80 px and getDp(64) returning 168
            // give 2152.
            val height = screenHeight - statusbarHeight - getDp(64)
            // Updating only on change avoids a new layout request on every inset dispatch.
            if (view.layoutParams.height != height) {
                view.updateLayoutParams { this.height = height }
            }
            // Returns the insets with the top consumed, so children do not pad for the status bar
            // again.
            windowInsets.inset(0, statusbarHeight, 0, 0)
        }

        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val cornerRadius = getDp(16f)
                // The rectangle extends one radius below the view, so the bottom corners fall
                // outside it and only the top corners are rounded.
                outline.setRoundRect(0, 0, view.width, (view.height + cornerRadius).roundToInt(), cornerRadius)
            }
        }
        view.clipToOutline = true

        childFragmentManager.commit {
            // The dialog's own arguments are passed unchanged to the player fragment.
            add(view.id, GuidePlayerFragment::class.java, arguments)
            setReorderingAllowed(true)
        }
    }

    private val screenHeight: Int
        get() {
            val point = Point()
            // getRealSize reports the full display size in pixels, including system bar areas.
            requireActivity().windowManager.defaultDisplay.getRealSize(point)
            return point.y
        }
}
