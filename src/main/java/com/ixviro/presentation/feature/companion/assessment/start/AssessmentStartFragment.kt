/*
 * Renders the start screen of an assessment from three live values (image URL, title and text)
 * supplied by its view model, and forwards the continue tap back to that view model, which decides
 * where to navigate. The only state kept here is the view binding. The progress hooks show or hide
 * a shared loader layout that is embedded in this screen.
 */
package com.ixviro.presentation.feature.companion.assessment.start

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.ixviro.R
import com.ixviro.databinding.FragmentAssessmentStartBinding
import com.ixviro.databinding.LayoutLoaderBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.utils.extensions.load
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AssessmentStartFragment :
    BaseViewModelFragment<AssessmentStartViewModel>(R.layout.fragment_assessment_start) {
    /**
     * Binds to the already-inflated view through requireView, so it is only usable between view
     * creation and destruction.
     */
    private val binding: FragmentAssessmentStartBinding by viewBinding { FragmentAssessmentStartBinding.bind(it.requireView()) }

    override val viewModel: AssessmentStartViewModel get() = getViewModel()

    private val vImage: ImageView get() = binding.assessmentStartImage
    private val vTitle: TextView get() = binding.assessmentStartTitle
    private val vText: TextView get() = binding.assessmentStartText
    private val vContinueButton: Button get() = binding.assessmentStartContinueButton
    private val vLoader: LayoutLoaderBinding get() = binding.assessmentStartLoader

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are scoped to viewLifecycleOwner, so they detach when the view is destroyed
        // and never touch a stale binding.
        viewModel.image.observe(viewLifecycleOwner) {
            // The URL image is cropped to a circle.
            vImage.load(it, transformations = listOf(CircleCrop()))
        }

        viewModel.title.observe(viewLifecycleOwner) {
            vTitle.text = it
        }

        viewModel.text.observe(viewLifecycleOwner) {
            vText.text = it
        }

        vContinueButton.setOnClickListener {
            viewModel.onContinueClick()
        }
    }

    /**
     * The loader layout is part of this screen's own view.
     */
    override fun showProgress() {
        vLoader.root.visibility = View.VISIBLE
    }

    /**
     * GONE, rather than INVISIBLE, makes the loader take no layout space while it is hidden.
     */
    override fun hideProgress() {
        vLoader.root.visibility = View.GONE
    }
}
