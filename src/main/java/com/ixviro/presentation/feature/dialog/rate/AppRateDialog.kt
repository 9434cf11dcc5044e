/*
 * Shows a non-cancelable rating dialog and sends the chosen star rating to one of two follow-up
 * dialogs. The caller passes the trigger condition to show, which stores it in the arguments. When
 * the view is created, getCondition turns that condition into the label sent with the open event.
 * A star click logs the rating, opens the positive or negative feedback dialog, then dismisses.
 * The later button logs the click, has the view model save it, and dismisses.
 */
package com.ixviro.presentation.feature.dialog.rate

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.ixviro.R
import com.ixviro.databinding.FragmentAppRateBinding
import com.ixviro.domain.model.AppRateShowCondition
import com.ixviro.presentation.custom.widget.StarsView
import com.ixviro.presentation.feature.dialog.rate.negative.NegativeFeedbackRateDialog
import com.ixviro.presentation.feature.dialog.rate.negative.NegativeFeedbackRateLauncher
import com.ixviro.presentation.feature.dialog.rate.positive.PositiveFeedbackRateDialog
import com.ixviro.presentation.feature.dialog.rate.positive.PositiveFeedbackRateLauncher
import com.ixviro.presentation.utils.analitycs.Analytic
import org.koin.android.ext.android.inject

class AppRateDialog : DialogFragment(R.layout.fragment_app_rate) {

    companion object {
        /**
         * Key that show writes the condition under and showCondition reads it back from.
         */
        private const val BUNDLE_ARG_APP_RATE_NEED_TO_SHOW_CONDITION = "BUNDLE_ARG_APP_RATE_NEED_TO_SHOW_CONDITION"

        // Ratings above this value are treated as positive feedback
        private const val GOOD_RATES_THRESHOLD = 3

        fun show(fragmentManager: FragmentManager, appRateShowCondition: AppRateShowCondition) {
            AppRateDialog()
                .apply { arguments = bundleOf(BUNDLE_ARG_APP_RATE_NEED_TO_SHOW_CONDITION to appRateShowCondition) }
                .show(fragmentManager, null)
        }
    }

    private val showCondition: AppRateShowCondition? by lazy {
        // The safe cast gives null when the value is missing or of another type.
        requireArguments().get(BUNDLE_ARG_APP_RATE_NEED_TO_SHOW_CONDITION) as? AppRateShowCondition
    }

    private val analytic: Analytic by inject()

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(MATCH_PARENT, WRAP_CONTENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        // Back presses and outside touches do nothing, so only the later button or a star click
        // closes the dialog.
        isCancelable = false
    }

    private val binding by viewBinding(FragmentAppRateBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analytic.sendOpenRateUsDialog(getCondition())

        vLaterButton.setOnClickListener {
            analytic.sendClickOnTheLaterButton()
            viewModel.onLaterClicked()
            dismiss()
        }
        vRating.setOnStarClicked { rating ->
            analytic.sendActionSelectRate(rating)
            // Because the threshold is 3, a rating of 4 opens the positive dialog, while a rating
            // of 3 opens the negative one.
            if (rating > GOOD_RATES_THRESHOLD) onLikeSelected(rating)
            else onDislikeSelected(parentFragmentManager, rating)
            // The follow-up dialog is first shown on the parent fragment manager, so it is not
            // tied to this dialog, which is dismissed here.
            dismiss()
        }
    }

    private fun onLikeSelected(rating: Int) {
        PositiveFeedbackRateDialog.show(parentFragmentManager, PositiveFeedbackRateLauncher(rating))
    }

    private fun onDislikeSelected(fragmentManager: FragmentManager, rating: Int) {
        analytic.sendActionOpenInAppFeedBack()
        NegativeFeedbackRateDialog.show(fragmentManager, NegativeFeedbackRateLauncher(rating))
    }

    private val viewModel: AppRateDialogViewModel by inject()

    /**
     * A null condition, or any condition not listed, gives an empty label.
     */
    private fun getCondition(): String = when (showCondition) {
        AppRateShowCondition.ApplicationLaunching -> "launchedApp2timesPerDay"
        AppRateShowCondition.EnoughSteps -> "manuallyAddedSteps3times"
        else -> ""
    }

    /**
     * These getters read the binding on each call, so they work only while the view exists.
     */
    private val vRating: StarsView get() = binding.rateAppRating

    private val vLaterButton: Button get() = binding.rateAppLaterButton

}
