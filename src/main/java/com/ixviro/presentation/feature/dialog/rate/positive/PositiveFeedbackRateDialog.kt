/*
 * Shows a dialog with the rating passed in through its launcher argument and offers two choices:
 * leave a Play in-app review or decide later. When the view is created, it asks the Play review
 * manager for a ReviewInfo in the background and keeps it in a field. The review button records
 * the choice through the view model, then starts the review flow with that info, or calls
 * openGooglePlay if the info is missing, and then closes. The later button records its choice and
 * closes.
 */
package com.ixviro.presentation.feature.dialog.rate.positive

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.ixviro.R
import com.ixviro.databinding.FragmentPositiveFeedbackRateBinding
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.router.launcher
import com.ixviro.presentation.utils.extensions.openGooglePlay
import org.koin.androidx.viewmodel.ext.android.viewModel

class PositiveFeedbackRateDialog : DialogFragment(R.layout.fragment_positive_feedback_rate) {

	private val viewModel: PositiveFeedbackRateViewModel by viewModel()
	private val binding by viewBinding(FragmentPositiveFeedbackRateBinding::bind)
	
	// The router's launcher from this fragment's arguments
	private val launcher get() = getLauncher<PositiveFeedbackRateLauncher>()
	
	/**
	 * This is set only when requestReviewFlow's task succeeds, so it stays null if that task fails
	 * or is still running when the user taps review.
	 */
	private var reviewInfo: ReviewInfo? = null
	
	//region view
	private val vRating get() = binding.positiveFeedbackRateRating
	private val vReviewButton get() = binding.positiveFeedbackRateReviewButton
	private val vLaterButton get() = binding.positiveFeedbackRateLaterButton
	//endregion
	
	//region lifecycle
	
	override fun onStart() {
		super.onStart()
		
		dialog?.window?.apply {
			setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
			setBackgroundDrawableResource(android.R.color.transparent)
		}
		// The dialog cannot be cancelled from outside the buttons, so it closes only through them,
		// each after recording a choice.
		isCancelable = false
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		requestReviewFlow()
		
		vReviewButton.setOnClickListener {
			viewModel.onReviewClick()
			
			// This runs before dismiss, so the fragment is still attached when requireContext and
			// requireActivity are called.
			launchReviewFlow()
			dismiss()
		}
		
		vLaterButton.setOnClickListener {
			viewModel.onLaterClick()
			dismiss()
		}
		
		vRating.rating = launcher.rating
	}
	
	//endregion
	
	//region private
	
	private fun requestReviewFlow() {
		val manager = ReviewManagerFactory.create(requireContext())
		val request = manager.requestReviewFlow()
		
		request.addOnCompleteListener { task ->
			if (task.isSuccessful) {
				reviewInfo = task.result
			}
		}
	}
	
	private fun launchReviewFlow() {
		// If no ReviewInfo is available yet, the code opens Google Play and skips the in-app flow.
		val reviewInfo = reviewInfo ?: run {
			requireContext().openGooglePlay()
			return
		}
		
		val manager = ReviewManagerFactory.create(requireContext())
		manager.launchReviewFlow(requireActivity(), reviewInfo)
	}
	
	//endregion
	
	companion object {
		fun show(fragmentManager: FragmentManager, launcher: PositiveFeedbackRateLauncher) {
			val dialog = PositiveFeedbackRateDialog().apply {
				// The launcher is stored in the fragment arguments so that getLauncher can read
				// the rating back later.
				arguments = com.ixviro.presentation.router.launcher(launcher)
			}
			dialog.show(fragmentManager, null)
		}
	}
	
}
