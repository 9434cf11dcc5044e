/*
 * A dialog that shows the feedback-gratitude layout, with its close button wired to dismiss it.
 */
package com.ixviro.presentation.feature.dialog.rate.negative

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentFeedbackGratitudeBinding

/**
 * Thanks the member for the feedback just sent; the close button dismisses it.
 */
class FeedbackGratitudeDialog : DialogFragment(R.layout.fragment_feedback_gratitude) {

    private val binding by viewBinding(FragmentFeedbackGratitudeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is read only in onViewCreated, once the view it binds to exists.
        binding.feedbackGratitudeCloseButton.setOnClickListener { dismiss() }
    }
}
