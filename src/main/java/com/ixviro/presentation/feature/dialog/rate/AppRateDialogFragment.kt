/*
 * Presents a non-cancelable rating dialog built through getInstance, which puts the show condition
 * in the arguments. On view creation it starts fetching Play review info in the background and
 * logs the opening with a condition label. A rating above 3 launches the in-app review if that
 * info has arrived; any lower rating opens the negative feedback dialog. The view model hears of
 * every choice, and the dialog then closes.
 */
package com.ixviro.presentation.feature.dialog.rate

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.ixviro.R
import com.ixviro.databinding.FragmentRateAppBinding
import com.ixviro.domain.model.AppRateShowCondition
import com.ixviro.presentation.utils.analitycs.Analytic
import org.koin.android.ext.android.inject

class AppRateDialogFragment : DialogFragment(R.layout.fragment_rate_app) {
    companion object {
        val TAG: String = AppRateDialogFragment::class.java.simpleName

        private const val BUNDLE_ARG_APP_RATE_NEED_TO_SHOW_CONDITION =
            "BUNDLE_ARG_APP_RATE_NEED_TO_SHOW_CONDITION"

        /**
         * Keeping the condition in arguments lets showCondition be read back after the system
         * recreates the fragment.
         */
        fun getInstance(appRateShowCondition: AppRateShowCondition): DialogFragment {
            val bundle = bundleOf(
                BUNDLE_ARG_APP_RATE_NEED_TO_SHOW_CONDITION to appRateShowCondition
            )
            return AppRateDialogFragment().apply { arguments = bundle }
        }
    }

    /**
     * Set asynchronously by requestReview; it stays null if the request fails or is still pending,
     * and then onLikeSelected does nothing.
     */
    private var reviewInfo: ReviewInfo? = null

    private val showCondition: AppRateShowCondition? by lazy {
        // The safe cast gives null for a missing or mismatched argument, which getCondition turns
        // into an empty label.
        requireArguments().get(BUNDLE_ARG_APP_RATE_NEED_TO_SHOW_CONDITION) as? AppRateShowCondition
    }

    private val analytic: Analytic by inject()

    private val binding: FragmentRateAppBinding by viewBinding(FragmentRateAppBinding::bind)

    private val viewModel: AppRateDialogViewModel by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started first so the review info has the most time to arrive before a rating is tapped.
        requestReview()
        isCancelable = false
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        analytic.sendOpenRateUsDialog(getCondition())

        binding.btnLater.setOnClickListener {
            analytic.sendClickOnTheLaterButton()
            viewModel.onLaterClicked()
            dismiss()
        }
        binding.rateAppView.setListener {
            analytic.sendActionSelectRate(it)
            viewModel.onRateSelected()

            // Ratings 4 and 5 count as positive; for example, a 3 goes to the feedback dialog.
            if (it > 3) {
                onLikeSelected(requireContext())
            } else {
                // Shown on the parent's manager so it outlives this dialog, which is dismissed
                // right after.
                onDislikeSelected(parentFragmentManager)
            }
            dismiss()
        }
    }

    private fun requestReview() {
        ReviewManagerFactory.create(requireContext()).requestReviewFlow().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                reviewInfo = task.result
            }
        }
    }

    private fun onLikeSelected(context: Context) {
        reviewInfo?.also { info ->
            ReviewManagerFactory.create(requireContext()).launchReviewFlow(requireActivity(), info)
        }
    }

    private fun onDislikeSelected(fragmentManager: FragmentManager) {
        analytic.sendActionOpenInAppFeedBack()
        NegativeFeedbackRateFragmentDialog().show(fragmentManager, null)
    }

    private fun getCondition(): String {
        return when (showCondition) {
            AppRateShowCondition.ApplicationLaunching -> "launchedApp2timesPerDay"
            AppRateShowCondition.EnoughSteps -> "manuallyAddedSteps3times"
            else -> ""
        }
    }
}
