/*
 * Shows a paged questionnaire whose state lives in AssessmentViewModel. The view model publishes
 * the pages, current index, step label, button states and control visibility, and the fragment
 * mirrors each of them onto a ViewPager2 and its controls. Answer selections, button taps and
 * system back are only forwarded to the view model, which updates those streams. Leaving goes
 * through a confirmation dialog.
 */
package com.ixviro.presentation.feature.companion.assessment.questionnaire

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.ixviro.R
import com.ixviro.databinding.FragmentAssessmentBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.companion.assessment.questionnaire.dvo.AssessmentDvo
import org.koin.androidx.viewmodel.ext.android.viewModel

class AssessmentFragment : BaseViewModelFragment<AssessmentViewModel>(R.layout.fragment_assessment) {
  override val viewModel: AssessmentViewModel by viewModel()
  private val binding by viewBinding(FragmentAssessmentBinding::bind)

  private val vStep get() = binding.assessmentStep
  private val vExitButton get() = binding.assessmentExitButton
  private val vViewPager get() = binding.assessmentViewPager
  private val vBottomButtonsContainer get() = binding.assessmentBottomButtonsContainer
  private val vPrevButton get() = binding.assessmentPrevButton
  private val vContinueButton get() = binding.assessmentContinueButton
  private val vStepContainer get() = binding.assessmentStepContainer
  private val vBottomButtonsShadow get() = binding.assessmentBottomButtonsShadow
  private val vLoader get() = binding.assessmentLoader

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Radio and checkbox pages report answers through viewModel::onSelected, and the end page
    // takes no callback. List diffing runs off the main thread.
    val adapter = AsyncListDifferDelegationAdapter<AssessmentDvo>(
      AssessmentDiffUtilItemCallback,
      assessmentRadioAdapter(viewModel::onSelected),
      assessmentCheckboxAdapter(viewModel::onSelected),
      assessmentEndAdapter(),
    )

    vViewPager.adapter = adapter
    // With swiping off, the page changes only through currentItem, so the pager cannot drift from
    // the view model's index.
    vViewPager.isUserInputEnabled = false
    // An empty transformer applies no per-page transformation during page changes.
    vViewPager.setPageTransformer { _, _ -> }
    viewModel.list.observe(viewLifecycleOwner) { adapter.setItems(it) }
    viewModel.currentItem.observe(viewLifecycleOwner) { vViewPager.setCurrentItem(it) }
    // The step value needs a Context to become text, so it is resolved here.
    viewModel.step.observe(viewLifecycleOwner) { vStep.text = it.get(requireContext()) }
    viewModel.isPrevEnabled.observe(viewLifecycleOwner) { vPrevButton.isEnabled = it }
    viewModel.isContinueEnabled.observe(viewLifecycleOwner) { vContinueButton.isEnabled = it }
    // One flag hides or shows the step header, the bottom buttons and their shadow together.
    viewModel.areControlsVisible.observe(viewLifecycleOwner) {
      vStepContainer.visibility = if (it) View.VISIBLE else View.GONE
      vBottomButtonsContainer.visibility = if (it) View.VISIBLE else View.GONE
      vBottomButtonsShadow.visibility = if (it) View.VISIBLE else View.GONE
    }
    viewModel.showExitModal.observe(viewLifecycleOwner) { showExitModal() }

    vExitButton.setOnClickListener { viewModel.onExit() }
    vPrevButton.setOnClickListener { viewModel.onPrev() }
    vContinueButton.setOnClickListener { viewModel.onContinue() }

    // Tied to viewLifecycleOwner, so the callback is removed with the view. Back is routed to the
    // view model instead of the default handling.
    requireActivity().onBackPressedDispatcher
      .addCallback(viewLifecycleOwner) { viewModel.onBack() }
  }

  /**
   * The negative button only dismisses the dialog, and the positive one leaves via navigateBack.
   */
  private fun showExitModal() {
    MaterialAlertDialogBuilder(requireContext())
      .setTitle(R.string.assessment_exit_modal_title)
      .setMessage(R.string.assessment_exit_modal_message)
      .setNegativeButton(R.string.back) { _, _ -> }
      .setPositiveButton(R.string.assessment_exit_button) { _, _ -> navigateBack() }
      .show()
  }

  /**
   * Progress hooks from the base class toggle the loader overlay.
   */
  override fun showProgress() {
    vLoader.root.visibility = View.VISIBLE
  }

  override fun hideProgress() {
    vLoader.root.visibility = View.GONE
  }
}
