/*
 * Shows a screen where the user types a comment and can attach a photo, and passes both to
 * AddCommentViewModel. The view model is built with the navigation launcher, and the launcher's
 * behavior decides whether the image slot is shown. Pressing done sends text that is not blank and
 * shows a warning dialog otherwise; when the comment is posted, the keyboard closes and the screen
 * navigates up. The image slot opens a photo chooser that onCreate wires to a take-picture
 * launcher, whose results are passed to updateImage.
 */
package com.ixviro.presentation.feature.add_comment

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixviro.R
import com.ixviro.databinding.FragmentAddCommentBinding
import com.ixviro.presentation.base.BaseViewModelFragment
import com.ixviro.presentation.feature.activity.details.PhotoChooserDialog
import com.ixviro.presentation.feature.activity.details.PhotoChooserDialogFactory
import com.ixviro.presentation.progress.ProgressDialogDelegate
import com.ixviro.presentation.router.getLauncher
import com.ixviro.presentation.utils.analitycs.Analytic
import com.ixviro.presentation.utils.extensions.getDrawableCompat
import com.ixviro.presentation.utils.extensions.load
import com.ixviro.presentation.utils.extensions.openKeyboard
import com.ixviro.presentation.utils.launcher.TakePictureActivityResultLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

class AddCommentFragment :
    BaseViewModelFragment<AddCommentViewModel>(R.layout.fragment_add_comment) {
    /**
     * The launcher is passed as a Koin parameter when the view model is first accessed, so
     * getLauncher must succeed at that point.
     */
    override val viewModel: AddCommentViewModel by viewModel { parametersOf(launcher) }
    private val binding: FragmentAddCommentBinding by viewBinding(FragmentAddCommentBinding::bind)
    private lateinit var takePictureActivityResultLauncher: TakePictureActivityResultLauncher
    private lateinit var photoChooserDialog: PhotoChooserDialog

    private val launcher: AddCommentLauncher get() = getLauncher()

    private val vImage get() = binding.imageView
    private val vImageProgress get() = binding.progressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once in onCreate so the chooser dialog below and the listener set in
        // onViewCreated share the same launcher instance.
        takePictureActivityResultLauncher = TakePictureActivityResultLauncher(this)
        // The dialog's remove action calls straight into the view model, so removing a photo never
        // passes through this fragment.
        photoChooserDialog = PhotoChooserDialogFactory(requireContext())
            .getActivityDetails(takePictureActivityResultLauncher, viewModel::onRemovePhotoClicked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they are dropped when the view is destroyed and
        // registered again when it is recreated.
        viewModel.commentPosted.observe(viewLifecycleOwner) {
            hideKeyboard()
            findNavController().navigateUp()
        }
        viewModel.error.observe(viewLifecycleOwner) {
            showErrorMessage(getString(R.string.error), it)
        }
        binding.btnDone.setOnClickListener {
            val comment = binding.etComment.text.toString()
            // Whitespace-only text such as "   " counts as blank, so it shows the dialog instead
            // of being sent.
            if (comment.isNotBlank()) {
                viewModel.sendComment(comment)
            } else {
                showInvalidInputTextDialog()
            }
        }

        viewModel.photoIsLoading.observe(viewLifecycleOwner) {
            vImageProgress.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.image.observe(viewLifecycleOwner) {
            vImage.load(
                it,
                placeholder = requireContext().getDrawableCompat(R.drawable.icon_add_image),
                transformations = listOf(CircleCrop())
            )
        }

        vImage.setOnClickListener { showPhotoChooser() }

        // Only the image view is hidden here; the progress bar still follows photoIsLoading.
        vImage.isVisible = launcher.behavior.isImageUploadVisible

        // Only the file of each captured picture reaches the view model.
        takePictureActivityResultLauncher.setListener { viewModel.updateImage(it.file) }
    }

    private fun showInvalidInputTextDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.not_valid_entry_dialog_title)
            .setMessage(R.string.not_valid_entry_dialog_body)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the comment field regains focus each time the screen comes
        // back.
        binding.etComment.openKeyboard()
    }

    private fun showPhotoChooser() {
        // If Koin has not been started, getOrNull returns null and no analytics event is logged.
        GlobalContext.getOrNull()?.get<Analytic>()?.logEvent("OPEN_PHOTO")
        // Tells the chooser whether an image is currently set.
        photoChooserDialog.show(viewModel.image.value != null)
    }

    /**
     * Initialized when the fragment is constructed, before onCreate, so showProgress and
     * hideProgress can be called at any point afterward.
     */
    private val progressDialogDelegate = ProgressDialogDelegate.createProgressDialogDelegate(this)

    override fun showProgress() = progressDialogDelegate.showProgress()
    override fun hideProgress() = progressDialogDelegate.hideProgress()
}
