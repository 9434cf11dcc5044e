/*
 * Fills a milestone details screen from a CompetitionMilestone passed in the fragment arguments
 * under "milestone", showing its title, step count and description plus an optional image, video
 * button and link. onViewCreated reads the argument before touching any view, and leaves the
 * screen if it is missing. A tapped video opens in a Custom Tab, and the progress hooks do
 * nothing.
 */
package com.ixviro.presentation.feature.challenges.details.milestone

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.ixviro.R
import com.ixviro.databinding.FragmentMilestoneBinding
import com.ixviro.domain.model.response.CompetitionMilestone
import com.ixviro.presentation.base.BaseViewModelFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class MilestoneFragment : BaseViewModelFragment<MilestoneViewModel>(R.layout.fragment_milestone) {

    override val viewModel: MilestoneViewModel by viewModel()

    private val binding: FragmentMilestoneBinding by viewBinding(FragmentMilestoneBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a milestone argument there is nothing to show
        val milestone = arguments?.getParcelable<CompetitionMilestone>("milestone") ?: run {
            navigateBack()
            // Returning here stops the rest of the setup, so no view is bound after navigating
            // back.
            return
        }

        with(binding) {
            btnClose.setOnClickListener { navigateBack() }
            tvMilestoneTitle.text = milestone.title
            tvSteps.text = getString(R.string.passed_at_format, milestone.steps)
            tvDescription.text = milestone.description

            // A null or empty image skips loading, so ivImage keeps whatever the layout gives it.
            milestone.image?.takeIf { it.isNotEmpty() }?.let {
                Glide.with(requireContext()).load(it).into(binding.ivImage)
            }

            playButton.apply {
                milestone.video?.takeIf { it.isNotEmpty() }?.let { videoUrl ->
                    setOnClickListener { openVideo(videoUrl) }
                }
                // This uses the same null-or-empty test as the listener above, so the button is
                // visible only when it has a click handler.
                visibility = if (milestone.video.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            tvLink.apply {
                val link = milestone.link?.takeIf { it.isNotEmpty() }
                if (link != null) {
                    isClickable = true
                    // LinkMovementMethod makes the anchor span react to taps and open its href.
                    movementMethod = LinkMovementMethod.getInstance()
                    val linkText = "<a href='$link'> ${getString(R.string.view_link)} </a>"
                    // The version check is needed because the flag-taking fromHtml overload exists
                    // only from API 24 (N).
                    text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(linkText, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(linkText)
                    }
                }
                // Without a link, the text is never set and the view is hidden.
                visibility = link?.let { View.VISIBLE } ?: View.GONE
            }
        }
    }

    private fun openVideo(url: String) {
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(url))
    }

    override fun showProgress() = Unit
    override fun hideProgress() = Unit

}
