/*
 * Shows the details of one workshop and lets the user book it, cancel a booking, open its
 * materials or join it. The view model is built by Koin with the screen's launcher and is observed
 * through two streams. One stream carries an error message that swaps the content for an error
 * panel. The other carries the workshop, which setWorkshop renders and stores in currentWorkshop
 * so the click handlers can read its URLs later. Booking and cancelling first go through a
 * confirmation dialog, whose callback then calls the view model. Related guides and topics are
 * inflated as child rows, and each row navigates to its own screen.
 */
package com.ixviro.presentation.feature.companion.workshop.detail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.card.MaterialCardView
import com.ixviro.R
import com.ixviro.databinding.FragmentWorkshopBinding
import com.ixviro.databinding.ItemRelatedGuideBinding
import com.ixviro.databinding.ItemRelatedTopicBinding
import com.ixviro.databinding.LayoutLoaderBinding
import com.ixviro.domain.model.companion.Workshop
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.custom.widget.TextWebView
import com.ixviro.presentation.feature.companion.guide.GuideLauncher
import com.ixviro.presentation.feature.companion.topic.detail.TopicDetailLauncher
import com.ixviro.presentation.feature.companion.workshop.detail.dialog.CancelBookingDialogFragment
import com.ixviro.presentation.feature.companion.workshop.detail.dialog.ConfirmBookingDialogFragment
import com.ixviro.presentation.feature.companion.workshop.detail.pdfview.WorkshopPdfLauncher
import com.ixviro.presentation.feature.companion.workshop.detail.video.WorkshopVideoPlayerLauncher
import com.ixviro.presentation.router.NavigationCommand
import com.ixviro.presentation.router.Screen
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.extensions.dp
import com.ixviro.presentation.utils.extensions.load
import com.ixviro.presentation.utils.format.DateFormat
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.threeten.bp.ZonedDateTime

/**
 * Screen for a single workshop; the base class supplies navigate, showProgress and hideProgress
 * hooks, and the layout comes from R.layout.fragment_workshop.
 */
class WorkshopFragment : BaseViewModelFragment<WorkshopViewModel>(layoutId = R.layout.fragment_workshop) {

    /**
     * The launcher is read when the view model is first created, so the workshop it identifies
     * reaches the view model through Koin parameters rather than through this fragment.
     */
    override val viewModel by viewModel<WorkshopViewModel> { parametersOf(launcher) }

    /**
     * A getter rather than a stored value, so getLauncher runs again on every access.
     */
    private val launcher get() = getLauncher<WorkshopLauncher>()
    private val binding: FragmentWorkshopBinding by viewBinding(FragmentWorkshopBinding::bind)

    /**
     * Null until the first workshop arrives; every click handler that reads it goes through ?.let,
     * so a tap before loading does nothing.
     */
    private var currentWorkshop: Workshop? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the observers, and they read currentWorkshop at click time
        // rather than capturing it, so later emissions are picked up.
        setupClickListeners()

        // A non-null message hides the scroll view and shows the error panel; null restores the
        // content, so the view model clears the error by emitting null.
        viewModel.errorState.observe(viewLifecycleOwner) { errorMessage ->
            if (errorMessage != null) {
                vWorkshopErrorContainer.isVisible = true
                vWorkshopErrorMessageTextView.text = errorMessage
                vWorkshopScrollView.isVisible = false
            } else {
                vWorkshopErrorContainer.isVisible = false
                vWorkshopScrollView.isVisible = true
            }
        }

        // Each emission re-renders the whole screen, including rebuilding the related lists.
        viewModel.workshop.observe(viewLifecycleOwner) { workshop ->
            setWorkshop(workshop)
        }
    }

    override fun showProgress() {
        vLoader.root.isVisible = true
    }

    override fun hideProgress() {
        vLoader.root.isVisible = false
    }

    /**
     * Stores the workshop first so the click handlers and the assertions below see this same
     * object, then fills the text, image and lists and picks one of three button states.
     */
    private fun setWorkshop(workshop: Workshop) {
        currentWorkshop = workshop
        vImage.load(workshop.image, cornerRadius = 10)
        vTitle.text = workshop.title
        vIntro.setHtmlText(workshop.introText)
        vWorkshopDuration.text = workshop.duration

        // When the title is empty the link keeps whatever text it already had, either the layout's
        // own or a value from an earlier emission.
        if (workshop.joiningUrlTitle.isNotEmpty()) {
            vWorkshopZoomLink.text = workshop.joiningUrlTitle
        }

        setRelatedGuides(workshop.relatedGuides)
        setRelatedTopics(workshop.relatedTopics)
        vWorkshopAuthorTextView.text = workshop.instructor
        vWorkshopStartTimeTextView.text = DateFormat.workshopTimeFormat.format(workshop.startDate)

        // Ended takes priority over registration: if endDate is one hour before now, this branch
        // runs even for a registered user. In that case worksheet, presentation and video each
        // appear only when their URL is non-empty.
        if (workshop.endDate.isBefore(ZonedDateTime.now())) {
            vWorkshopRegister.isVisible = false
            vWorkshopEnded.isVisible = true
            vworkshopcancelBooking.isVisible = false
            vWorkshopRegister.isVisible = false
            // currentWorkshop was just set to workshop, so these non-null assertions read the same
            // values as workshop itself.
            vWorkshopWorksheet.isVisible = currentWorkshop!!.worksheetUrl.isNotEmpty()
            vWorkshopPresentationButton.isVisible = currentWorkshop!!.documentUrl.isNotEmpty()
            vWorkshopVideo.isVisible = currentWorkshop!!.videoUrl.isNotEmpty()
            vWorkshopJoiningInstructionsView.isVisible = false
        } else if (!workshop.isUserRegistered) {
            vWorkshopRegister.isVisible = true
            vWorkshopEnded.isVisible = false
            vworkshopcancelBooking.isVisible = false
            vWorkshopRegister.isVisible = true
            vWorkshopWorksheet.isVisible = currentWorkshop!!.worksheetUrl.isNotEmpty()
            vWorkshopPresentationButton.isVisible = false
            vWorkshopVideo.isVisible = false
            vWorkshopJoiningInstructionsView.isVisible = false
        } else {
            vWorkshopRegister.isVisible = false
            vWorkshopEnded.isVisible = false
            vworkshopcancelBooking.isVisible = true
            vWorkshopRegister.isVisible = false
            vWorkshopWorksheet.isVisible = currentWorkshop!!.worksheetUrl.isNotEmpty()
            vWorkshopPresentationButton.isVisible = false
            vWorkshopVideo.isVisible = false
            vWorkshopJoiningInstructionsView.isVisible = true
        }
    }

    private fun setupClickListeners() {
        // Retry only asks the view model to reload; the error panel hides again once errorState
        // emits null.
        vRetryWorkshop.setOnClickListener {
            viewModel.getWorkshopDetails()
        }

        vWorkshopErrorBackButton.setOnClickListener {
            viewModel.navigateBack()
        }

        vBackButton.setOnClickListener {
            viewModel.navigateBack()
        }

        // Opens the video player with the workshop's video URL; the button is shown only for ended
        // workshops with a non-empty URL.
        vWorkshopVideo.setOnClickListener() {
            currentWorkshop?.let {
                navigate(
                    NavigationCommand.NavigateTo(
                        Screen(
                            R.id.fragmentWorkshopVideoPlayer,
                            WorkshopVideoPlayerLauncher(it.videoUrl)
                        )
                    )
                )
            }
        }

        // The worksheet and the presentation share the same PDF screen; the second argument is
        // true here and false for the presentation.
        vWorkshopWorksheet.setOnClickListener() {
            currentWorkshop?.let {
                navigate(
                    NavigationCommand.NavigateTo(
                        Screen(
                            R.id.fragmentWorkshopPdfViewer,
                            WorkshopPdfLauncher(it.worksheetUrl, true)
                        )
                    )
                )
            }
        }

        // Puts the joining URL on the system clipboard as plain text with an empty label.
        vWorkshopButtonCopyLink.setOnClickListener {
            currentWorkshop?.let {
                val clipboard =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("", it.joiningUrl)
                clipboard.setPrimaryClip(clip)
            }
        }

        // Hands the joining URL to any app that can view it; startActivity throws
        // ActivityNotFoundException if no installed app can handle the URI.
        vWorkshopZoomLink.setOnClickListener {
            currentWorkshop?.let {
                val uri = Uri.parse(it.joiningUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        }

        // This is the same view as vWorkshopPresentationButton, reached through binding directly.
        binding.workshopPresentation.setOnClickListener {
            currentWorkshop?.let {
                navigate(
                    NavigationCommand.NavigateTo(
                        Screen(
                            R.id.fragmentWorkshopPdfViewer,
                            WorkshopPdfLauncher(it.documentUrl, false)
                        )
                    )
                )
            }
        }

        // Registration happens only after the user confirms in the dialog.
        vWorkshopRegister.setOnClickListener() {
            showRegisterDialog()
        }

        vworkshopcancelBooking.setOnClickListener() {
            showCancelDialog()
        }
    }

    /**
     * Clears the container first so repeated emissions replace the rows instead of adding to them.
     * The header is shown only for a non-empty list, so an empty list leaves both header and
     * container empty.
     */
    private fun setRelatedGuides(workshopRelatedGuideList: List<Workshop.RelatedGuide>) {
        binding.workshopRelatedGuides.removeAllViews()
        binding.workshopGuidesText.isVisible = workshopRelatedGuideList.isNotEmpty()

        workshopRelatedGuideList.forEach { guide ->
            ItemRelatedGuideBinding.inflate(layoutInflater, null, false)
                .apply {
                    relatedGuideImage.load(guide.image, cornerRadius = 8)
                    relatedGuideNumber.text = guide.number
                    relatedGuideTitle.text = guide.guidePartTitle
                    relatedGuideDuration.text = guide.duration

                    // Each row captures its own guide, so a tap opens that guide by id.
                    root.setOnClickListener {
                        navigate(
                            NavigationCommand.NavigateTo(
                                Screen(
                                    R.id.fragmentGuide, GuideLauncher(guide.id)
                                )
                            )
                        )
                    }
                    // The row is inflated with a null parent, so its XML root layout params are
                    // not applied; they are set here as full width with an 8dp bottom margin
                    // before the row is added.
                    root.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { bottomMargin = 8.dp }
                }
                .also { binding.workshopRelatedGuides.addView(it.root) }
        }
    }

    /**
     * Same rebuild pattern as setRelatedGuides, but each row wraps its width and gets a 16dp end
     * margin instead of a bottom margin.
     */
    private fun setRelatedTopics(workshopRelatedTopicList: List<Workshop.RelatedTopic>) {
        binding.workshopRelatedTopics.removeAllViews()
        binding.workshopRelatedTopicsText.isVisible = workshopRelatedTopicList.isNotEmpty()

        workshopRelatedTopicList.forEach { topic ->
            ItemRelatedTopicBinding
                .inflate(layoutInflater, null, false)
                .apply {
                    relatedTopicImage.load(topic.image, cornerRadius = 8)
                    relatedTopicTitle.text = topic.title
                    // The guide count is turned into a string and inserted into the template, for
                    // example 3 becomes "3".
                    relatedTopicGuide.text = getString(
                        R.string.topic_detail_info_template,
                        topic.numberOfGuides.toString()
                    )
                    root.setOnClickListener {
                        navigate(
                            NavigationCommand.NavigateTo(
                                Screen(
                                    R.id.fragmentTopicDetail,
                                    TopicDetailLauncher(topic.id)
                                )
                            )
                        )
                    }
                    root.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply { marginEnd = 16.dp }
                }
                .also {
                    binding.workshopRelatedTopics.addView(it.root)
                }
        }
    }

    /**
     * The confirm callback is set on the dialog instance before it is shown under the
     * "ConfirmDialog" tag in the parent fragment manager.
     */
    private fun showRegisterDialog() {
        val dialog = ConfirmBookingDialogFragment().apply {
            onConfirm = { onRegisterConfirmed() }
        }
        dialog.show(parentFragmentManager, "ConfirmDialog")
    }

    private fun onRegisterConfirmed() {
        viewModel.registerForWorkshop()
    }

    /**
     * Mirrors showRegisterDialog, but confirming cancels the booking through the view model.
     */
    private fun showCancelDialog() {
        val dialog = CancelBookingDialogFragment().apply {
            onConfirm = { onCancellationConfirmed() }
        }
        dialog.show(parentFragmentManager, "CancelDialog")
    }

    private fun onCancellationConfirmed() {
        viewModel.cancelRegistrationForWorkshop()
    }

    /**
     * These accessors read binding on every call, so they only work between view creation and view
     * destruction.
     */
    private val vImage: ImageView get() = binding.workshopImage
    private val vIntro: TextWebView get() = binding.workshopIntro
    private val vTitle: TextView get() = binding.workshopTitle
    private val vWorkshopDuration: TextView get() = binding.workshopDuration
    private val vLoader: LayoutLoaderBinding get() = binding.workshopLoader
    private val vBackButton: TextView get() = binding.workshopBackButton
    private val vWorkshopVideo: Button get() = binding.workshopVideo
    private val vWorkshopRegister: Button get() = binding.workshopRegister
    private val vworkshopcancelBooking: Button get() = binding.workshopCancelBooking
    private val vWorkshopPresentationButton: Button get() = binding.workshopPresentation
    private val vWorkshopAuthorTextView: TextView get() = binding.workshopAuthor
    private val vWorkshopStartTimeTextView: TextView get() = binding.workshopStartTime
    private val vWorkshopWorksheet: Button get() = binding.fragmentWorkshopWorksheet
    private val vWorkshopEnded: TextView get() = binding.workshopEnded
    private val vWorkshopJoiningInstructionsView: MaterialCardView get() = binding.workshopJoiningInstructions
    private val vWorkshopButtonCopyLink: TextView get() = binding.workshopDetailsCopyLink
    private val vWorkshopZoomLink: TextView get() = binding.workshopZoomLink
    private val vWorkshopErrorContainer: LinearLayout get() = binding.workshopErrorContainer
    private val vWorkshopErrorMessageTextView: TextView get() = binding.workshopErrorMessage
    private val vWorkshopScrollView: ScrollView get() = binding.workshopScrollView
    private val vRetryWorkshop: Button get() = binding.retryButton
    private val vWorkshopErrorBackButton: TextView get() = binding.workshopErrorBackButton

}
